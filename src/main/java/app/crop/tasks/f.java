package app.crop.tasks;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The crop screen's options: e the guidelines, N the initial crop rectangle (null for the whole
 * picture) and O the initial rotation in degrees (-1 for none).
 */
public final class f implements Parcelable
{
  public static final Creator<f> CREATOR = new Creator<f>() {
    @Override
    public f createFromParcel(Parcel in) {
      f options = new f();
      int guidelines = in.readInt();
      options.e = guidelines < 0 ? null : CropImageView.d.values()[guidelines];
      options.N = in.readParcelable(Rect.class.getClassLoader());
      options.O = in.readInt();
      return options;
    }

    @Override
    public f[] newArray(int size) {
      return new f[size];
    }
  };
  public CropImageView.d e;
  public Rect N;
  public int O = -1;

  // Throws when the options can't be used: the guidelines must be set, and the rotation must be
  // -1 or 0 to 359.
  public void a()
  {
    if (e == null) {
      throw new IllegalArgumentException("Guidelines must be set");
    }
    if (O < -1 || O > 359) {
      throw new IllegalArgumentException("Rotation must be -1 or 0 to 359");
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(e == null ? -1 : e.ordinal());
    dest.writeParcelable(N, flags);
    dest.writeInt(O);
  }
}
