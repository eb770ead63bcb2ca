/*
 * Carries the crop screen's outcome across a Parcel. createFromParcel reads the uri first and the
 * error second, which is the same order writeToParcel writes them.
 */
package app.crop.tasks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The crop screen's result: the uri of the cropped picture, or the error that stopped the crop.
 */
public final class CropImageResult implements Parcelable
{
  public static final Creator<CropImageResult> CREATOR = new Creator<CropImageResult>() {
    @Override
    public CropImageResult createFromParcel(Parcel in) {
      // The read order has to match writeToParcel: the uri as a Parcelable, then the error through
      // Java serialization, cast back to Exception.
      return new CropImageResult(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
    }

    @Override
    public CropImageResult[] newArray(int size) {
      return new CropImageResult[size];
    }
  };
  public final Uri uri;
  public final Exception error;

  public CropImageResult(Uri uri, Exception error)
  {
    this.uri = uri;
    this.error = error;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(uri, flags);
    // The exception goes through Java serialization, so it is read back as an Exception of its own
    // class, written after the uri.
    dest.writeSerializable(error);
  }
}
