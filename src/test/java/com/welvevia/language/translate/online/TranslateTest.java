/*
 * Tests the Translate screen under Robolectric. A typed text is sent, and its translation then
 * feeds copy, speech, share, the history list, the language swap and clearing of history; invalid
 * sends must be refused before any work starts. setUp resets the static TranslateUtils.adCounter
 * and runs AsyncTask work inline, and each send idles the main looper so the posted result
 * arrives. text and position are package-visible helpers that read a view's text or a spinner's
 * selected position.
 */
package com.welvevia.language.translate.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.callbacks.TranslateUtils;

import com.brilliantappsarcade.speech.text.translation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private Translate screen;

    @Before
    public void setUp() {
        // adCounter is static, so it keeps its value across tests in the same JVM. Resetting it
        // keeps the zero check in assertRefused independent of the order the tests run in.
        TranslateUtils.adCounter = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = Robolectric.buildActivity(Translate.class).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int position(Activity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItemPosition();
    }

    /**
     * Selects both languages by spinner position, types the text and presses send. The main looper
     * is then idled, so the output field has been updated by the time this returns.
     */
    private void send(String text, int fromPosition, int toPosition) {
        ((Spinner) screen.findViewById(R.id.fromSpinner)).setSelection(fromPosition);
        ((Spinner) screen.findViewById(R.id.toSpinner)).setSelection(toPosition);
        ((TextView) screen.findViewById(R.id.fromEditText)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void translatesTypedTextKeepsLanguagesAndHistory() {
        send("hello world", 0, 2);
        String translation = text(screen.getWindow().getDecorView(), R.id.toEditText).trim();
        System.out.println("Translate screen: hello world -> " + translation);
        // Only one contained word is checked, so small changes in wording from the translation
        // service do not fail the test.
        assertTrue(translation, translation.toLowerCase().contains("mundo"));

        // Copy, speak and share must each carry exactly the translation shown. They are checked
        // against the clipboard, the last TextToSpeech instance and the chooser's wrapped send
        // intent.
        screen.findViewById(R.id.btnCopyTo).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals(translation, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.btnSpeakTo).performClick();
        assertEquals(translation, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        assertEquals(translation, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The show menu item opens HistoryActivity. Its first row must hold this send's source
        // text and translation, which proves the send was stored.
        shadowOf(screen).clickMenuItem(R.id.show);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), opened.getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened).setup().get();
        // The looper is idled so the list has laid out its rows before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ListView) history.findViewById(R.id.result)).getChildAt(0);
        assertEquals("hello world", text(row, R.id.fromText));
        assertEquals(translation, text(row, R.id.toText).trim());

        // Swapping exchanges the two positions, so 0 and 2 become 2 and 0. A newly built Translate
        // shows the same pair, which means the choice is kept beyond this activity instance.
        screen.findViewById(R.id.swapButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, position(screen, R.id.fromSpinner));
        assertEquals(0, position(screen, R.id.toSpinner));
        Translate reopened = Robolectric.buildActivity(Translate.class).setup().get();
        assertEquals(2, position(reopened, R.id.fromSpinner));
        assertEquals(0, position(reopened, R.id.toSpinner));

        shadowOf(screen).clickMenuItem(R.id.clear);
        // The history screen is built again after the clear, so it reads history as it stands now.
        HistoryActivity cleared = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, cleared.findViewById(R.id.tvMessage).getVisibility());
    }

    /**
     * Tries three invalid sends in turn: empty text, the same language on both sides, and no
     * active network. Each must give its own toast and leave no trace.
     */
    @Test
    public void sendRefusesEmptyTextSameLanguageAndNoNetwork() {
        send("", 0, 2);
        assertRefused("Please enter text");
        send("hello", 0, 0);
        assertRefused("Please select different translation language");
        // With a null active network info, the shadow ConnectivityManager reports the device as
        // offline.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        send("hello", 0, 2);
        assertRefused(screen.getString(R.string.connection_faild));
    }

    /**
     * A refused send must show the given toast, leave translateTask null, add no ad count and
     * write nothing to the output field.
     */
    private void assertRefused(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(screen.translateTask);
        assertEquals(0, TranslateUtils.adCounter);
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.toEditText));
    }
}
