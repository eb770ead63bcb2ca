package c.b.b.a.f;

/**
 * Stand-in for the wrapper that carries an object (here the bitmap) to the text recogniser.
 */
public class b_2<T>
{
  public final T a;

  public b_2(T a)
  {
    this.a = a;
  }
}
