package c.b.b.a.i.i;

/**
 * Stand-in for the text recogniser's line: k its block, l its index in the block, f its text.
 */
public class h
{
  public final int k;
  public final int l;
  public String f;

  public h(int k, int l, String f)
  {
    this.k = k;
    this.l = l;
    this.f = f;
  }
}
