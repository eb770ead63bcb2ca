package app.crop.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, cropping, turning, scaling and saving for BitmapLoadTask and BitmapCropTask. Crop
 * points are x, y pairs in the coordinates of the unturned source picture.
 */
public final class CropHelper
{
  // Decodes uri with the smallest power-of-two sample size that makes it fit reqWidth x reqHeight.
  public static CropBitmapResult loadBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException
  {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
      BitmapFactory.decodeStream(stream, null, bounds);
    }
    int sampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
    return new CropBitmapResult(decode(context, uri, sampleSize), sampleSize);
  }

  // The source is decoded sampled so that the crop fits the requested size (no limit when it is
  // 0), and the points are scaled down by the same sample before cropping.
  public static CropBitmapResult decodeFromUri(Context context, Uri uri, float[] points, int degrees, int sourceWidth,
      int sourceHeight, boolean flipX, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight,
      boolean aspectRatio, boolean fixAspectRatio) throws IOException
  {
    Rect rect = boundingRect(points, sourceWidth, sourceHeight);
    int sampleSize = sampleSize(rect.width(), rect.height(), reqWidth, reqHeight);
    Bitmap source = decode(context, uri, sampleSize);
    float[] sampledPoints = new float[points.length];
    for (int i = 0; i < points.length; i++) {
      sampledPoints[i] = points[i] / sampleSize;
    }
    Bitmap cropped = cropBitmap(source, sampledPoints, degrees, flipX, aspectRatioX, aspectRatioY, aspectRatio, fixAspectRatio).bitmap;
    if (cropped != source) {
      source.recycle();
    }
    return new CropBitmapResult(cropped, sampleSize);
  }

  // Crops the rectangle the points bound, trimmed about its centre to aspectRatioX:aspectRatioY of
  // the turned result when fixAspectRatio is set, then turns it by degrees and mirrors it when
  // flipX is set.
  public static CropBitmapResult cropBitmap(Bitmap bitmap, float[] points, int degrees, boolean flipX,
      int aspectRatioX, int aspectRatioY, boolean aspectRatio, boolean fixAspectRatio)
  {
    Rect rect = boundingRect(points, bitmap.getWidth(), bitmap.getHeight());
    if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
      boolean quarterTurn = degrees % 180 != 0;
      int ratioX = quarterTurn ? aspectRatioY : aspectRatioX;
      int ratioY = quarterTurn ? aspectRatioX : aspectRatioY;
      int width = Math.min(rect.width(), rect.height() * ratioX / ratioY);
      int height = Math.min(rect.height(), rect.width() * ratioY / ratioX);
      int left = rect.left + (rect.width() - width) / 2;
      int top = rect.top + (rect.height() - height) / 2;
      rect.set(left, top, left + width, top + height);
    }
    Matrix matrix = new Matrix();
    matrix.setRotate(degrees);
    if (flipX) {
      matrix.postScale(-1, 1);
    }
    return new CropBitmapResult(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true), 1);
  }

  // With RESIZE_INSIDE a bitmap larger than reqWidth x reqHeight shrinks to fit, keeping its shape.
  public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options)
  {
    if (options != CropImageView.RequestSizeOptions.RESIZE_INSIDE || reqWidth <= 0 || reqHeight <= 0) {
      return bitmap;
    }
    float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
    if (scale >= 1) {
      return bitmap;
    }
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    bitmap.recycle();
    return scaled;
  }

  public static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException
  {
    try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
      bitmap.compress(format, quality, stream);
    }
  }

  private static int sampleSize(int width, int height, int reqWidth, int reqHeight)
  {
    int sampleSize = 1;
    if (reqWidth > 0 && reqHeight > 0) {
      while (width / sampleSize > reqWidth || height / sampleSize > reqHeight) {
        sampleSize *= 2;
      }
    }
    return sampleSize;
  }

  private static Bitmap decode(Context context, Uri uri, int sampleSize) throws IOException
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sampleSize;
    Bitmap bitmap;
    try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
      bitmap = BitmapFactory.decodeStream(stream, null, options);
    }
    if (bitmap == null) {
      throw new IOException("Cannot decode " + uri);
    }
    return bitmap;
  }

  // The rectangle the x, y pairs bound, kept within width x height.
  private static Rect boundingRect(float[] points, int width, int height)
  {
    float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
    for (int i = 0; i + 1 < points.length; i += 2) {
      left = Math.min(left, points[i]);
      right = Math.max(right, points[i]);
      top = Math.min(top, points[i + 1]);
      bottom = Math.max(bottom, points[i + 1]);
    }
    return new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
        Math.min(width, Math.round(right)), Math.min(height, Math.round(bottom)));
  }

  public static final class CropBitmapResult
  {
    public final Bitmap bitmap;
    public final int sampleSize;

    public CropBitmapResult(Bitmap bitmap, int sampleSize)
    {
      this.bitmap = bitmap;
      this.sampleSize = sampleSize;
    }
  }

  // The bitmap turned by degrees (the same bitmap at 0), and the degrees.
  public static final class BitmapRotation
  {
    public final Bitmap bitmap;
    public final int degrees;

    public BitmapRotation(Bitmap bitmap, int degrees)
    {
      this.degrees = degrees;
      if (degrees == 0) {
        this.bitmap = bitmap;
        return;
      }
      Matrix matrix = new Matrix();
      matrix.setRotate(degrees);
      this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      if (this.bitmap != bitmap) {
        bitmap.recycle();
      }
    }
  }
}
