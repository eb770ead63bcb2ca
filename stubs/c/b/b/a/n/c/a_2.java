package c.b.b.a.n.c;

import android.util.SparseArray;

import c.b.b.a.i.i.h;

/**
 * Stand-in for the text recogniser's text block: a holds its lines in the order of their index.
 */
public class a_2
{
  public final h[] a;

  public a_2(SparseArray<h> lines)
  {
    a = new h[lines.size()];
    for (int i = 0; i < a.length; i++) {
      a[i] = lines.valueAt(i);
    }
  }
}
