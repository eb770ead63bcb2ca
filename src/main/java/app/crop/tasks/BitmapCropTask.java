/*
 * Crops an image off the UI thread and returns the outcome to the CropImageView that started it.
 * One constructor takes an in-memory bitmap, the other a source URI with its width and height.
 * doInBackground picks the CropHelper path by whether uri is set, scales the crop, and then either
 * returns the bitmap or saves it to outputUri and returns that URI. Exceptions become an error
 * result. onPostExecute, on the UI thread, clears the view's cropTask and forwards the result to
 * the view's listener.
 */
package app.crop.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

/**
 * All inputs live in public final fields assigned once by a constructor, and doInBackground only
 * reads them.
 */
public final class BitmapCropTask
  extends AsyncTask<Void, Void, BitmapCropTask.CropResult>
{
  public final Bitmap.CompressFormat compressFormat;
  public final Context context;
  /**
   * Stored by reference, not copied, so the crop sees any change the caller makes to the array
   * before the background work reads it.
   */
  public final float[] cropPoints;
  public final int sourceHeight;
  public final int sourceWidth;
  /**
   * Set only by the bitmap constructor; the URI constructor leaves it null.
   */
  public final Bitmap bitmap;
  public final CropImageView.RequestSizeOptions options;
  /**
   * When null, the cropped bitmap is returned in memory; otherwise it is saved to this URI and
   * only the URI is returned.
   */
  public final Uri outputUri;
  public final int quality;
  public final int rotateDegrees;
  /**
   * Weak, so the task does not keep the view reachable; onPostExecute delivers nothing once the
   * view has been collected.
   */
  public final WeakReference<CropImageView> viewRef;
  public final boolean flipX;
  public final int aspectRatioY;
  public final int aspectRatioX;
  public final boolean aspectRatio;
  public final int reqWidth;
  public final int reqHeight;
  public final boolean fixAspectRatio;
  /**
   * Set only by the URI constructor; a non-null value makes doInBackground decode from it instead
   * of using bitmap.
   */
  public final Uri uri;
  
  // Cropping bitmap
  public BitmapCropTask(CropImageView cropImageView,
      Bitmap bitmap,
      float[] cropPoints,
      int rotateDegrees,
      boolean flipX,
      int aspectRatioX,
      int aspectRatioY,
      int reqWidth,
      int reqHeight,
      boolean aspectRatio,
      boolean fixAspectRatio,
      CropImageView.RequestSizeOptions options,
      Uri saveUri,
      Bitmap.CompressFormat saveCompressFormat,
      int saveCompressQuality)
  {
    this.viewRef = new WeakReference<>(cropImageView);
    this.context = cropImageView.getContext();
    this.bitmap = bitmap;
	this.cropPoints = cropPoints;
    this.uri = null;
    this.rotateDegrees = rotateDegrees;
    this.flipX = flipX;
    this.aspectRatioX = aspectRatioX;
	this.aspectRatioY = aspectRatioY;
	this.reqWidth = reqWidth;
	this.reqHeight = reqHeight;
	this.aspectRatio = aspectRatio;
	this.fixAspectRatio = fixAspectRatio;
	this.options = options;
    this.outputUri = saveUri;
    this.compressFormat = saveCompressFormat;
	this.quality = saveCompressQuality;
	// The source size is known only on the URI path, so it is zero here.
	this.sourceWidth = 0;
	this.sourceHeight = 0;
  }
  
  // Cropping URI
  public BitmapCropTask(CropImageView cropImageView,
      Uri uri,
      float[] cropPoints,
      int rotateDegrees,
      int sourceWidth,
      int sourceHeight,
      boolean flipX,
      int aspectRatioX,
      int aspectRatioY,
      int reqWidth,
      int reqHeight,
      boolean aspectRatio,
      boolean fixAspectRatio,
      CropImageView.RequestSizeOptions options,
      Uri saveUri,
      Bitmap.CompressFormat saveCompressFormat,
      int saveCompressQuality)
  {
    this.viewRef = new WeakReference<>(cropImageView);
    this.context = cropImageView.getContext();
    this.uri = uri;
    this.cropPoints = cropPoints;
    this.rotateDegrees = rotateDegrees;
    this.flipX = flipX;
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
	this.sourceWidth = sourceWidth;
	this.sourceHeight = sourceHeight;
	this.reqWidth = reqWidth;
	this.reqHeight = reqHeight;
	this.aspectRatio = aspectRatio;
	this.fixAspectRatio = fixAspectRatio;
	this.options = options;
    this.outputUri = saveUri;
    this.compressFormat = saveCompressFormat;
	this.quality = saveCompressQuality;
    // The final field must still be assigned; the URI branch of doInBackground never reads it.
    bitmap = null;
  }
  
  @Override
  public BitmapCropTask.CropResult doInBackground(Void... params)
  {
      try
      {
          // A task already cancelled returns null without decoding anything.
          if (isCancelled()) {
              return null;
          }
          CropHelper.CropBitmapResult cropBitmapResult;
          if (uri != null) {
              cropBitmapResult = CropHelper.decodeFromUri(context, uri, cropPoints, rotateDegrees, sourceWidth, sourceHeight, flipX, aspectRatioX, aspectRatioY,
                      reqWidth, reqHeight, aspectRatio, fixAspectRatio);
          } else {
              if (bitmap == null) {
                  // A null source bitmap gives a result with no bitmap, URI or error and sample
                  // size 1, so nothing is cropped.
                  return new CropResult((Bitmap) null, 1);
              }
              cropBitmapResult = CropHelper.cropBitmap(bitmap, cropPoints, rotateDegrees, flipX, aspectRatioX, aspectRatioY, aspectRatio, fixAspectRatio);
          }
          // Both paths scale to the requested width and height.
          Bitmap bitmap = CropHelper.scaleBitmap(cropBitmapResult.bitmap, reqWidth, reqHeight, options);
          if (outputUri == null) {
              return new CropResult(bitmap, cropBitmapResult.sampleSize);
          } else {
              // The scaled bitmap is written to outputUri and then recycled, since only the URI is
              // handed back.
              CropHelper.saveBitmap(context, bitmap, outputUri, compressFormat, quality);
              if (bitmap != null) {
                  bitmap.recycle();
              }
              return new CropResult(outputUri, cropBitmapResult.sampleSize);
          }
      } catch (Exception ex) {
          // An exception from any helper call becomes an error result with no bitmap or URI and
          // sample size 1.
          return new BitmapCropTask.CropResult(ex, outputUri != null);
      }
  }
  
  @Override
  public void onPostExecute(BitmapCropTask.CropResult cropResult)
  {
      if (cropResult != null) {
          boolean delivered = false;
          if (!isCancelled())
          {
              // Delivery needs a task that was not cancelled and a view that is still reachable.
              CropImageView cropImageView = viewRef.get();
              if (cropImageView != null)
              {
                  delivered = true;
                  cropImageView.cropTask = null;
                  cropImageView.setProgressBarVisibility();
                  CropImageView.Listener onCropImageCompleteListener = cropImageView.cropListener;
                  // Only the URI, error and sample size are passed to setResult, with the listener
                  // treated as a CropImageActivity.
                  if (onCropImageCompleteListener != null)
                  {
                      Uri uri = cropResult.uri;
                      Exception exception = cropResult.error;
                      cropImageView.getCropPoints();
                      cropImageView.getCropRect();
                      cropImageView.getWholeImageRect();
                      cropImageView.getRotatedDegrees();
                      ((CropImageActivity) onCropImageCompleteListener).setResult(uri, exception, cropResult.sampleSize);
                  }
              }
          }
          // A bitmap result that reached no view is recycled here; a delivered one is not touched.
          if ((!delivered) && (cropResult.bitmap != null)) {
              cropResult.bitmap.recycle();
          }
      }
  }
  
  /**
   * Each constructor fills at most one of bitmap, uri and error and leaves the others null.
   */
  public static final class CropResult
  {
    public final Bitmap bitmap;
    public final Exception error;
    public final int sampleSize;
    public final Uri uri;
    
    public CropResult(Bitmap bitmap, int sampleSize)
    {
      this.bitmap = bitmap;
      uri = null;
      error = null;
      this.sampleSize = sampleSize;
    }
    
    public CropResult(Uri uri, int sampleSize)
    {
      bitmap = null;
      this.uri = uri;
      error = null;
      this.sampleSize = sampleSize;
    }
    
    public CropResult(Exception error, boolean saved)
    {
      bitmap = null;
      uri = null;
      this.error = error;
      sampleSize = 1;
    }
  }
}
