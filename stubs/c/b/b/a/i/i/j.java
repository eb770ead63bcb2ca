package c.b.b.a.i.i;

import android.graphics.Rect;

/**
 * Stand-in for the text recogniser's crop hint holder: b_4 is the hint rectangle.
 */
public class j
{
  public final Rect b_4;

  public j(Rect b_4)
  {
    this.b_4 = b_4;
  }
}
