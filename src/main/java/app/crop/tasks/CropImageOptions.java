package app.crop.tasks;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The crop screen's options: the guidelines, the initial crop rectangle (null for the whole
 * picture) and the initial rotation in degrees (-1 for none).
 */
public final class CropImageOptions implements Parcelable
{
  public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
    @Override
    public CropImageOptions createFromParcel(Parcel in) {
      CropImageOptions options = new CropImageOptions();
      int guidelines = in.readInt();
      options.guidelines = guidelines < 0 ? null : CropImageView.Guidelines.values()[guidelines];
      options.initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
      options.initialRotation = in.readInt();
      return options;
    }

    @Override
    public CropImageOptions[] newArray(int size) {
      return new CropImageOptions[size];
    }
  };
  public CropImageView.Guidelines guidelines;
  public Rect initialCropWindowRectangle;
  public int initialRotation = -1;

  // Throws when the options can't be used: the guidelines must be set, and the rotation must be
  // -1 or 0 to 359.
  public void validate()
  {
    if (guidelines == null) {
      throw new IllegalArgumentException("Guidelines must be set");
    }
    if (initialRotation < -1 || initialRotation > 359) {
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
    dest.writeInt(guidelines == null ? -1 : guidelines.ordinal());
    dest.writeParcelable(initialCropWindowRectangle, flags);
    dest.writeInt(initialRotation);
  }
}
