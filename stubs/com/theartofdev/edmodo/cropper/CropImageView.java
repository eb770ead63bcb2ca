package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.crop.tasks.BitmapCropTask;
import app.crop.tasks.BitmapLoadTask;

/**
 * Stand-in for the image cropper library's crop view: shows the picture the project's
 * BitmapLoadTask loads and crops it with the project's BitmapCropTask. The crop window is the whole
 * picture unless setCropRect gives one; rectangles and points are in the unturned source picture.
 */
public class CropImageView extends FrameLayout
{
  public enum Guidelines { ON }

  public interface Listener {}

  public enum RequestSizeOptions { NONE, RESIZE_INSIDE }

  // loadListener is told when the picture has loaded, cropListener when the crop is done.
  public Listener loadListener;
  public Listener cropListener;
  public BitmapLoadTask loadTask;
  public BitmapCropTask cropTask;
  public int loadedSampleSize = 1;
  private final ImageView image;
  private final ProgressBar progress;
  private Uri uri;
  private Rect wholeRect = new Rect();
  private Rect cropRect;
  private int degrees;

  public CropImageView(Context context)
  {
    super(context);
    image = new ImageView(context);
    progress = new ProgressBar(context);
    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public void load(Uri source)
  {
    loadTask = new BitmapLoadTask(this, source);
    loadTask.execute();
    setProgressBarVisibility();
  }

  public void crop(Uri saveUri)
  {
    Rect whole = getWholeImageRect();
    cropTask = new BitmapCropTask(this, uri, getCropPoints(), degrees, whole.width(), whole.height(), false, 1, 1, 0, 0,
        false, false, RequestSizeOptions.NONE, saveUri, Bitmap.CompressFormat.PNG, 100);
    cropTask.execute();
    setProgressBarVisibility();
  }

  // The progress shows while a load or a crop runs.
  public void setProgressBarVisibility()
  {
    progress.setVisibility(loadTask != null || cropTask != null ? VISIBLE : GONE);
  }

  // Shows the loaded bitmap, already turned by degrees and sampled down by sampleSize.
  public void setBitmap(Bitmap bitmap, int imageResource, Uri uri, int degrees, int sampleSize)
  {
    image.setImageBitmap(bitmap);
    this.uri = uri;
    this.degrees = degrees;
    boolean quarterTurn = degrees % 180 != 0;
    int width = (quarterTurn ? bitmap.getHeight() : bitmap.getWidth()) * sampleSize;
    int height = (quarterTurn ? bitmap.getWidth() : bitmap.getHeight()) * sampleSize;
    wholeRect = new Rect(0, 0, width, height);
    cropRect = null;
  }

  public float[] getCropPoints()
  {
    Rect rect = getCropRect();
    return new float[] {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
  }

  public Rect getCropRect()
  {
    return new Rect(cropRect != null ? cropRect : wholeRect);
  }

  public Rect getWholeImageRect()
  {
    return new Rect(wholeRect);
  }

  public int getRotatedDegrees()
  {
    return degrees;
  }

  public void setCropRect(Rect rect)
  {
    cropRect = rect == null ? null : new Rect(rect);
  }

  public void setRotatedDegrees(int degrees)
  {
    this.degrees = degrees;
  }
}
