package c.b.b.a.i.i;

import android.graphics.Bitmap;
import android.os.RemoteException;

import c.b.b.a.f.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the text recogniser's native handle: writes the picture as a PNG into folder, has
 * Debian's tesseract read it, and gives one h per text line read.
 */
public class d
{
  private final File folder;

  public d(File folder)
  {
    this.folder = folder;
  }

  public h[] e2(b_2<?> picture, s5 frame, j cropHint) throws RemoteException
  {
    try {
      File png = File.createTempFile("text", ".png", folder);
      try {
        try (OutputStream stream = new FileOutputStream(png)) {
          ((Bitmap) picture.a).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
          throw new RemoteException("tesseract failed");
        }
        return lines(tsv);
      } finally {
        png.delete();
      }
    } catch (IOException | InterruptedException e) {
      throw new RemoteException(e.toString());
    }
  }

  // Rows are: level page block paragraph line word left top width height confidence text. Words
  // (level 5) of one block, paragraph and line make one line; l counts the lines of each block.
  private static h[] lines(String tsv)
  {
    Map<String, h> lines = new LinkedHashMap<>();
    Map<Integer, Integer> linesInBlock = new HashMap<>();
    for (String row : tsv.split("\n")) {
      String[] cells = row.split("\t");
      if (cells.length < 12 || !cells[0].equals("5") || cells[11].trim().isEmpty()) {
        continue;
      }
      int block = Integer.parseInt(cells[2]);
      String key = block + " " + cells[3] + " " + cells[4];
      h line = lines.get(key);
      if (line == null) {
        lines.put(key, new h(block, linesInBlock.merge(block, 1, Integer::sum) - 1, cells[11].trim()));
      } else {
        line.f += " " + cells[11].trim();
      }
    }
    return lines.values().toArray(new h[0]);
  }
}
