/*
 * Loads an image from a URI off the UI thread, requesting a size derived from the display, and
 * hands it to the CropImageView that started it. The constructor computes the target width and
 * height. doInBackground loads a bitmap through CropHelper.loadBitmap and reads the EXIF
 * orientation to get a rotation in degrees, and exceptions become an error LoadResult.
 * onPostExecute, on the UI thread, clears the view's loadTask, sets the bitmap on the view on
 * success, and then informs the view's listener, treated as a CropImageActivity.
 */
package app.crop.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class BitmapLoadTask
  extends AsyncTask<Void, Void, BitmapLoadTask.LoadResult>
{
  public final Context context;
  public final int reqHeight;
  public final int reqWidth;
  public final Uri uri;
  public final WeakReference<CropImageView> viewRef;
  
  public BitmapLoadTask(CropImageView cropImageView, Uri uri)
  {
    this.uri = uri;
    viewRef = new WeakReference<>(cropImageView);
    context = cropImageView.getContext();
    DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
    // Dividing by density turns the pixel size into density-independent units: a 1440x2560 display
    // with density 2.0 gives scale 0.5 and a request of 720x1280. A density at or below 1 keeps
    // scale 1, so the request never exceeds the pixel size.
    double scale = 1.0D;
    float density = displayMetrics.density;
    if (density > 1.0F) {
      scale = 1.0F / density;
    }
	// The int cast truncates, so a fractional result is rounded down.
	reqWidth = (int)(displayMetrics.widthPixels * scale);
	reqHeight = (int)(displayMetrics.heightPixels * scale);
  }
  
  @Override
  public BitmapLoadTask.LoadResult doInBackground(Void... params)
  {
      BitmapLoadTask.LoadResult loadResult = null;
      try
      {
          // Cancellation is checked both before and after loading, and either check returns null.
          if (isCancelled()) {
              return loadResult;
          }
          CropHelper.CropBitmapResult cropBitmapResult = CropHelper.loadBitmap(context, uri, reqWidth, reqHeight);
          if (isCancelled()) {
              return loadResult;
          }
          Bitmap bitmap = cropBitmapResult.bitmap;
          // Read the EXIF data of the source image, if it can be opened
          ExifInterface exif = null;
          try
          {
              // A second stream is opened on the same URI for EXIF and closed in finally even if
              // parsing throws; a failure to open or parse leaves exif null, and a failure to
              // close is ignored.
              InputStream stream = context.getContentResolver().openInputStream(uri);
              if (stream != null) {
                  try {
                      exif = new ExifInterface(stream);
                  } finally {
                      try {
                          stream.close();
                      } catch (Exception e) {}
                  }
              }
          }
          catch (Exception e) {}
          CropHelper.BitmapRotation bitmapRotation;
          if (exif != null)
          {
              int degrees = 0;
              // A missing or unparsable Orientation counts as normal. Only the turns by 180, 90 and
              // 270 degrees are read, and every other value gives 0.
              int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
              if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                  degrees = 180;
              } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                  degrees = 90;
              } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                  degrees = 270;
              }
              bitmapRotation = new CropHelper.BitmapRotation(bitmap, degrees);
          } else {
              // Without EXIF data the bitmap is used unrotated.
              bitmapRotation = new CropHelper.BitmapRotation(bitmap, 0);
          }
          return new BitmapLoadTask.LoadResult(uri, bitmapRotation.bitmap, bitmapRotation.degrees, cropBitmapResult.sampleSize);
      }
      catch (Exception ex) {
          // An error result keeps the URI, with degrees and sample size set to 0.
          return new LoadResult(uri, ex);
      }
  }
  
  @Override
  public void onPostExecute(BitmapLoadTask.LoadResult result)
  {
      CropImageView cropImageView;
      boolean delivered = false;
      // Nothing is delivered for a null result, a cancelled task or a collected view.
      if ((result != null) && (!isCancelled()))
      {
          cropImageView = viewRef.get();
          if (cropImageView != null)
          {
              delivered = true;
              cropImageView.loadTask = null;
              cropImageView.setProgressBarVisibility();
              if (result.error == null)
              {
                  cropImageView.loadedSampleSize = result.sampleSize;
                  cropImageView.setBitmap(result.bitmap, 0, result.uri, result.degrees, result.sampleSize);
			  }
              // On success the activity's stored crop rect and rotation are applied if set, where
              // a rotation below 0 means none. On failure the error goes to setResult with a null uri and
              // sample size 1.
              if (cropImageView.loadListener != null)
              {
                  Exception bitmapLoadingException = result.error;
                  CropImageActivity bitmapLoadingListener = (CropImageActivity)cropImageView.loadListener;
                  if (bitmapLoadingException == null)
                  {
                      Rect betaCompatRect = bitmapLoadingListener.options.initialCropWindowRectangle;
                      if (betaCompatRect != null) {
                          bitmapLoadingListener.cropImageView.setCropRect(betaCompatRect);
                      }
                      int mCropWindowRotation = bitmapLoadingListener.options.initialRotation;
                      if (mCropWindowRotation > -1) bitmapLoadingListener.cropImageView.setRotatedDegrees(mCropWindowRotation);
                  }
                  else
                  {
                      bitmapLoadingListener.setResult(null, bitmapLoadingException, 1);
                  }
              }
          }
      }
      // An undelivered bitmap is recycled; a delivered one is left to the view.
      if (delivered || result == null) return;
      if (result.bitmap != null) {
          result.bitmap.recycle();
      }
  }
  
  /**
   * One constructor is for success and one for failure; the failure one leaves bitmap null and
   * stores the error.
   */
  public static final class LoadResult
  {
    public final Bitmap bitmap;
    public final Exception error;
    public final int sampleSize;
    public final Uri uri;
    public final int degrees;
	
	public LoadResult(Uri uri, Bitmap bitmap, int degrees, int sampleSize) {
      this.uri = uri;
      this.bitmap = bitmap;
      this.degrees = degrees;
      this.sampleSize = sampleSize;
      this.error = null;
    }
    
    public LoadResult(Uri uri, Exception error) {
      this.uri = uri;
      this.bitmap = null;
      this.degrees = 0;
      this.sampleSize = 0;
      this.error = error;
    }
	
  }
}
