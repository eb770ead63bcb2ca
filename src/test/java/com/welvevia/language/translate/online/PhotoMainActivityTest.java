/*
 * Drives PhotoMainActivity under Robolectric along the path from a gallery pick, through a crop in
 * CropImageActivity, to the picture's text in the input field, and also tests the permission gate
 * in front of the camera. setUp draws a 400×160 PNG with two lines of black text into the
 * activity's cache directory. pickAndOpenCropScreen hands that file back as the gallery result and
 * opens the crop screen, and it stores the crop request in a field. cropAndReturn then replays the
 * crop result against that stored request, so a test must call the two helpers in that order. The
 * MediaStore shadow makes the cropped file decode to its real pixels.
 */
package com.welvevia.language.translate.online;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.brilliantappsarcade.speech.text.translation.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoMainActivityTest.DecodingImagesMedia.class)
public class PhotoMainActivityTest {
    /** The host's getBitmap gives a blank picture; this one decodes the uri as the phone does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // If the file behind a file uri is gone, openInputStream throws FileNotFoundException,
            // and it leaves this method as an IOException.
            try (InputStream stream = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(stream);
            }
        }
    }

    /**
     * The activity under test, built and fully set up again before each test.
     */
    private PhotoMainActivity screen;
    private ShadowActivity shadow;
    /**
     * The PNG returned by the gallery pick. A test may delete it to make the crop fail.
     */
    private File picture;
    /**
     * The intent PhotoMainActivity started for CropImageActivity. pickAndOpenCropScreen sets it
     * and cropAndReturn reads it, so it is null until the first pick.
     */
    private Intent cropRequest;

    @Before
    public void setUp() throws IOException {
        // Makes every AsyncTask run its background step inline on the calling thread. Results it
        // posts back still wait until the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views and click listeners exist before any click.
        screen = Robolectric.buildActivity(PhotoMainActivity.class).setup().get();
        shadow = shadowOf(screen);
        // A white 400×160 canvas with two 40-point lines: HELLO WORLD on baseline 60 and GOOD
        // MORNING on baseline 125. The 65-pixel gap keeps the lines apart, which gives the gallery
        // test its expected "HELLO WORLD\nGOOD MORNING\n".
        BufferedImage image = new BufferedImage(400, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 400, 160);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        graphics.drawString("HELLO WORLD", 20, 60);
        graphics.drawString("GOOD MORNING", 20, 125);
        // The file is kept in the activity's own cache directory, the same directory where the
        // crop writes cropped.png.
        picture = new File(screen.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", picture);
    }

    /** Picks the picture from the gallery and opens the crop screen PhotoMainActivity asks for. */
    private CropImageActivity pickAndOpenCropScreen() {
        // Callers grant WRITE_EXTERNAL_STORAGE first, so this click opens the picker instead of
        // asking for permission.
        screen.findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the picture's file uri as an OK result is what makes PhotoMainActivity start
        // the crop request that is read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        cropRequest = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropRequest.getComponent().getClassName());
        // The crop screen is built from the exact intent PhotoMainActivity sent. Idling the main
        // looper then runs the work it posted while opening.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /**
     * Presses the crop menu item and lets the crop run, then gives the crop screen's result code
     * and intent to PhotoMainActivity as its answer to cropRequest. When loseTheCroppedFile is
     * true, cropped.png is deleted between the crop and that hand-back, so the result still
     * reports OK but names a missing file.
     */
    private void cropAndReturn(CropImageActivity crop, boolean loseTheCroppedFile) {
        shadowOf(crop).clickMenuItem(CropImageActivity.CROP_ITEM);
        shadowOf(Looper.getMainLooper()).idle();
        if (loseTheCroppedFile) {
            // The assertTrue also proves the crop really wrote cropped.png into the cache
            // directory before it is removed.
            assertTrue(new File(screen.getCacheDir(), "cropped.png").delete());
        }
        // The two built activities are not linked, so the result is passed by hand. It goes
        // against the intent PhotoMainActivity recorded, so its request code can be matched.
        shadow.receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Walks the whole path. The first click asks for storage under request code 400, the picture's
     * two lines come back as the input text, and sending that text gives a translation that
     * contains buenos días.
     */
    @Test
    public void galleryPictureIsCroppedAndItsTextFillsTheInput() {
        screen.findViewById(R.id.iv_gallery).performClick();
        assertEquals(400, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        // After this grant, the permission check on the next gallery click passes, so
        // pickAndOpenCropScreen receives the picker intent.
        shadowOf(screen.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);

        CropImageActivity crop = pickAndOpenCropScreen();
        cropAndReturn(crop, false);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Each recognised line ends with a newline, the last one included.
        assertEquals("HELLO WORLD\nGOOD MORNING\n", ((TextView) screen.findViewById(R.id.fromEditText)).getText().toString());

        screen.findViewById(R.id.btnSend).performClick();
        // The send posts its result to the main looper, so the looper is idled before the output
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        String translation = ((TextView) screen.findViewById(R.id.toEditText)).getText().toString();
        assertTrue(translation, translation.toLowerCase().contains("buenos días"));
    }

    /**
     * The source picture is deleted after the crop screen has opened. The crop screen then answers
     * with result code 204, PhotoMainActivity shows the error toast, and the input stays empty.
     */
    @Test
    public void cropThatFailsReturns204AndTheErrorToast() {
        shadowOf(screen.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        CropImageActivity crop = pickAndOpenCropScreen();
        picture.delete();
        cropAndReturn(crop, false);

        assertEquals(204, shadowOf(crop).getResultCode());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.fromEditText)).getText().toString());
    }

    /**
     * Here the crop itself succeeds and returns OK. The cropped file is deleted before
     * PhotoMainActivity gets the result, so the error toast shows and the input stays empty.
     */
    @Test
    public void croppedPictureThatCannotBeReadGivesTheErrorToast() {
        shadowOf(screen.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        CropImageActivity crop = pickAndOpenCropScreen();
        cropAndReturn(crop, true);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.fromEditText)).getText().toString());
    }

    /**
     * Request code 200 asks for CAMERA and then WRITE_EXTERNAL_STORAGE, and the grant array
     * follows that order, so granted-then-denied means storage was refused.
     */
    @Test
    public void cameraOpensOnlyWhenCameraAndStorageAreBothGranted() {
        screen.findViewById(R.id.iv_camera).performClick();
        assertEquals(200, shadow.getLastRequestedPermission().requestCode);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {CAMERA, WRITE_EXTERNAL_STORAGE}, asked);
        // Clears any activity the click started, so the null check below sees only what the
        // permission answer starts.
        shadow.clearNextStartedActivities();

        // The system's answer is delivered by calling the callback directly. One denial out of the
        // two is enough to keep the camera closed and show the toast.
        screen.onRequestPermissionsResult(200, asked, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        screen.onRequestPermissionsResult(200, asked, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
    }
}
