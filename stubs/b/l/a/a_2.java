package b.l.a;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Stand-in for AndroidX's EXIF reader: reads the tags through the platform's ExifInterface.
 */
public class a_2
{
  // The platform reader decodes the values itself and does not give the byte order, so f stays
  // null; b_2.f does not need it.
  public ByteOrder f;
  private final ExifInterface exif;

  public a_2(InputStream stream) throws IOException
  {
    exif = new ExifInterface(stream);
  }

  // The attribute named tag, or null when the picture has none.
  public b_2 d(String tag)
  {
    String value = exif.getAttribute(tag);
    return value == null ? null : new b_2(value);
  }

  public static class b_2
  {
    private final String value;

    b_2(String value)
    {
      this.value = value;
    }

    // The value as a number; NumberFormatException when it is not one.
    public int f(ByteOrder byteOrder)
    {
      return Integer.parseInt(value.trim());
    }
  }
}
