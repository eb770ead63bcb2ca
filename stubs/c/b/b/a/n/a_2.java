package c.b.b.a.n;

/**
 * Stand-in for the text recogniser's frame size: a width, b height.
 */
public class a_2
{
  public int a;
  public int b;
}
