package c.b.b.a.i.i;

/**
 * Stand-in for the text recogniser's handle holder: b() gives the handle, or null when the
 * recogniser can't run.
 */
public abstract class q5<T>
{
  public abstract T b();
}
