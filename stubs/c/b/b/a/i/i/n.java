package c.b.b.a.i.i;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the text recogniser: its handle is Debian's tesseract, or null when tesseract can't
 * run here.
 */
public class n extends q5<d>
{
  private final d handle;

  public n(Context context, m options)
  {
    handle = canRun() ? new d(context.getCacheDir()) : null;
  }

  @Override
  public d b()
  {
    return handle;
  }

  private static boolean canRun()
  {
    try {
      return new ProcessBuilder("tesseract", "--version").redirectErrorStream(true)
          .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
    } catch (IOException | InterruptedException e) {
      return false;
    }
  }
}
