/*
 * Robolectric tests that write real JPEG and PNG files into the cache directory. They check the
 * sample size and EXIF turning of BitmapLoadTask, and the sampled and fixed-ratio crops of
 * CropHelper.decodeFromUri, using bitmap sizes and corner colours.
 */
package app.crop.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give a 320x470 dp screen at mdpi, which is 320x470 pixels, the screen size the
 * first test expects the picture to be fitted to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class CropHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A width x height picture: red top-right quarter, blue elsewhere. */
    private Uri picture(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.BLUE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.RED);
        graphics.fillRect(width / 2, 0, width / 2, height / 2);
        File file = new File(context.getCacheDir(), name);
        // The text after the first dot in the name picks the ImageIO writer: "photo.jpg" is
        // written as JPEG and "photo.png" as PNG.
        ImageIO.write(image, name.substring(name.indexOf('.') + 1), file);
        return Uri.fromFile(file);
    }

    @Test
    public void loadSamplesToTheScreenAndTurnsByTheExifOrientation() throws IOException {
        // Halving 1280x640 until it fits 320x470: at a sample of 2 the width of 640 still exceeds
        // 320, so the sample is 4, giving 320x160. A quarter turn swaps this to 160x320, the sizes
        // asserted below.
        Uri uri = picture("photo.jpg", 1280, 640);
        ExifInterface exif = new ExifInterface(uri.getPath());
        // EXIF orientation 6 marks a picture that must be turned 90 degrees clockwise to stand
        // upright. saveAttributes writes it into the file before the load reads it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        // doInBackground is called directly on the test thread, so the result is available at
        // once, without running the task.
        BitmapLoadTask.LoadResult result = new BitmapLoadTask(new CropImageView(context), uri).doInBackground();

        // 1280x640 fits the 320x470 screen at a quarter, then turns a quarter clockwise.
        assertEquals(4, result.sampleSize);
        assertEquals(90, result.degrees);
        assertEquals(160, result.bitmap.getWidth());
        assertEquals(320, result.bitmap.getHeight());
    }

    @Test
    public void cropTakesTheRectangleThePointsBound() throws IOException {
        Uri uri = picture("photo.png", 200, 200);
        // A diamond whose bounding rectangle is the red quarter (100,0)-(200,100).
        float[] points = {150, 0, 200, 50, 150, 100, 100, 50};

        // The diamond bounds a 100x100 rectangle. Against 50x50 the sample doubles once to 2, so
        // the source decodes at 100x100, the points halve to bound (50,0)-(100,50), and the crop
        // is 50x50. The 1:1 ratio is ignored because fixAspectRatio is false.
        CropHelper.CropBitmapResult sampled = CropHelper.decodeFromUri(context, uri, points, 0, 200, 200, false, 1, 1, 50, 50, false, false);
        // The host decodes a sampled picture at the right size but not its pixels: check the size.
        assertEquals(2, sampled.sampleSize);
        assertEquals(50, sampled.bitmap.getWidth());
        assertEquals(50, sampled.bitmap.getHeight());

        // With fixAspectRatio set, a ratio of 2:1 and 0 degrees: width = min(100, 100*2/1) = 100
        // and height = min(100, 100*1/2) = 50. Centred, the top is (100-50)/2 = 25, giving
        // (100,25)-(200,75), all inside the red quarter. Sizes of 0 keep the sample at 1.
        CropHelper.CropBitmapResult fixedRatio = CropHelper.decodeFromUri(context, uri, points, 0, 200, 200, false, 2, 1, 0, 0, false, true);
        assertEquals(1, fixedRatio.sampleSize);
        assertRed(fixedRatio.bitmap, 100, 50);
    }

    /**
     * Checks the size, then the four corner pixels, since the corners are where a crop that
     * strayed into the blue would show first. Exact red is expected, which holds for the lossless
     * PNG used here.
     */
    private static void assertRed(Bitmap bitmap, int width, int height) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        for (int[] corner : new int[][] {{0, 0}, {width - 1, 0}, {0, height - 1}, {width - 1, height - 1}}) {
            assertEquals(android.graphics.Color.RED, bitmap.getPixel(corner[0], corner[1]));
        }
    }
}
