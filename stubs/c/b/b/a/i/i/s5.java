package c.b.b.a.i.i;

/**
 * Stand-in for the text recogniser's frame metadata: b_4 width, c height, f rotation in quarter
 * turns; the caller sets d and e to 0.
 */
public class s5
{
  public int b_4;
  public int c;
  public int d;
  public long e;
  public int f;
}
