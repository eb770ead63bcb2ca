package app.crop.tasks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The crop screen's result: c is the uri of the cropped picture, d the error that stopped the crop.
 */
public final class d implements Parcelable
{
  public static final Creator<d> CREATOR = new Creator<d>() {
    @Override
    public d createFromParcel(Parcel in) {
      return new d(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
    }

    @Override
    public d[] newArray(int size) {
      return new d[size];
    }
  };
  public final Uri c;
  public final Exception d;

  public d(Uri c, Exception d)
  {
    this.c = c;
    this.d = d;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(c, flags);
    dest.writeSerializable(d);
  }
}
