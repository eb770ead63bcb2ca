/*
 * Tests the microphone path of Translate_Voice_Activity under Robolectric. With a speech
 * recogniser registered, the mic starts a recognition request whose answer fills the input, and
 * that input is then translated. Without a recogniser, a warning dialog appears and no request
 * starts. installRecogniser is public and static, so DictionaryTest registers the same recogniser
 * through it.
 */
package com.welvevia.language.translate.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TranslateVoiceActivityTest {
    private Translate_Voice_Activity screen;

    @Before
    public void setUp() {
        TranslateUtils.adCounter = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = Robolectric.buildActivity(Translate_Voice_Activity.class).setup().get();
    }

    /**
     * Adds an activity that answers ACTION_RECOGNIZE_SPEECH to the shadow package manager, so a
     * lookup for that intent finds it. Its package and class names are arbitrary, and nothing ever
     * runs them.
     */
    public static void installRecogniser(Activity activity) {
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "speech.recogniser";
        recogniser.activityInfo.name = "speech.recogniser.Listen";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);
    }

    @Test
    public void recognisedSpeechFillsTheInputAndIsTranslated() {
        installRecogniser(screen);
        ((Spinner) screen.findViewById(R.id.fromSpinner)).setSelection(0);
        ((Spinner) screen.findViewById(R.id.toSpinner)).setSelection(2);

        // With a recogniser present, the mic click starts a request for a result with code 1234,
        // and the test answers that request itself.
        screen.findViewById(R.id.btnMic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(1234, asked.requestCode);
        // Recognised phrases come back as a string list under EXTRA_RESULTS. Here the list has a
        // single entry, and that entry becomes the input.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("hello world")));
        // receiveResult delivers the answer to the activity's onActivityResult, matched against
        // the recorded request.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("hello world", ((TextView) screen.findViewById(R.id.fromEditText)).getText().toString());

        screen.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String translation = ((TextView) screen.findViewById(R.id.toEditText)).getText().toString();
        System.out.println("Voice screen: hello world -> " + translation);
        assertTrue(translation, translation.toLowerCase().contains("mundo"));
    }

    @Test
    public void micWithoutRecogniserShowsTheWarning() {
        // No ResolveInfo is registered in this test, so the lookup finds no recogniser and the
        // warning dialog appears instead of a request.
        screen.findViewById(R.id.btnMic).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("Voice Recognition Engine on Your Device is Not Active", shadowOf(warning).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
