/*
 * Tests DicActivity and DictionaryHtml: looking up a word and rendering the answer as text,
 * remembering the chosen language, speech input, refusals for empty text or no network, and the
 * HTML that buildEntryHtml builds from entry JSON. The html helper passes a JSONObject to
 * buildEntryHtml together with a bare Activity. choose selects a spinner item by its label and
 * then idles the looper. The speech test reuses the recogniser registration from
 * TranslateVoiceActivityTest.
 */
package server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.Spinner;

import app.menu.callbacks.DictionaryHtml;

import com.brilliantappsarcade.speech.text.translation.R;
import com.welvevia.language.translate.online.DicActivity;
import com.welvevia.language.translate.online.TranslateVoiceActivityTest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    @Test
    public void looksUpAWordAndRemembersTheLanguage() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DicActivity activity = Robolectric.buildActivity(DicActivity.class).setup().get();
        choose(activity.languageSpinner, "English");
        activity.fromText.setText("cat");
        activity.sendButton.performClick();
        // Idling delivers the posted lookup result into toText.
        shadowOf(getMainLooper()).idle();
        String definitions = activity.toText.getText().toString();
        // Headings such as Word and Meaning each stand on their own line, every value follows on
        // an indented line, and a blank line closes a section.
        assertTrue(definitions.startsWith("Word\n\u2003cat\n\nMeaning\nNOUN\n\u00a0Definition\n\u2003feline mammal usually having thick soft fur"));
        assertTrue(definitions.contains("\n\u00a0Example\n\u2003a nice guy; the guy's only doing it for some doll\n\n\u00a0Synonyms\n\u2003guy\n\u2003hombre\n\u2003bozo\n"));
        assertTrue(definitions.contains("\nVERB\n\u00a0Definition\n\u2003beat with a cat-o'-nine-tails\n"));

        // Selecting Spanish, without any send, is enough for a newly built DicActivity to start on
        // the same position.
        int spanish = choose(activity.languageSpinner, "Spanish");
        assertEquals(spanish, Robolectric.buildActivity(DicActivity.class).setup().get().languageSpinner.getSelectedItemPosition());
    }

    @Test
    public void recognisedSpeechFillsTheInput() {
        DicActivity activity = Robolectric.buildActivity(DicActivity.class).setup().get();
        TranslateVoiceActivityTest.installRecogniser(activity);

        activity.findViewById(R.id.btnMic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1234, asked.requestCode);
        // Two candidates come back, and only the first one, mountain, fills the input.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("mountain", "fountain")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("mountain", activity.fromText.getText().toString());
        // The cursor is placed after the last of the 8 letters, at the end of the text.
        assertEquals(8, activity.fromText.getSelectionStart());
    }

    @Test
    public void emptyTextAndNoNetworkEachGiveTheirToastAndSendNothing() {
        DicActivity activity = Robolectric.buildActivity(DicActivity.class).setup().get();
        activity.sendButton.performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        // The text is set only after going offline, so this second send fails on the network check
        // and not on the empty-text check.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.fromText.setText("cat");
        activity.sendButton.performClick();
        assertEquals(activity.getString(R.string.connection_faild), ShadowToast.getTextOfLatestToast());
        // translateTask staying null shows that no lookup was started.
        assertNull(activity.translateTask);
    }

    @Test
    public void meaningArraysGiveTheirSectionsAndSkipEmptyValues() throws Exception {
        // The single-quoted, unquoted-key JSON is accepted by the lenient org.json parser. Empty
        // values drop out at every level: the empty phonetic and origin add no section, the empty
        // synonym before puss is skipped, the second sense's empty definition and synonym are
        // skipped, and verb:[] adds no heading. The part of speech with an empty name still lists
        // a whip, but without a heading. Within a sense the order is Definition, Example,
        // Synonyms.
        assertEquals("<b>Word</b><br/>&emsp;cat<br/><br/><b>Meaning</b><br/><b>NOUN</b>"
                + "<br/>&nbsp;<b>Definition</b><br/>&emsp;a feline<br/><br/>&nbsp;<b>Synonyms</b><br/>&emsp;puss<br/>"
                + "<br/>&nbsp;<b>Example</b><br/>&emsp;the cat sat<br/><br/>&nbsp;<b>Definition</b><br/>&emsp;a whip<br/><br/>",
                html("{word:'cat',phonetic:'',origin:'',meaning:{noun:[{definition:'a feline',example:'',synonyms:['','puss']},"
                        + "{definition:'',example:'the cat sat',synonyms:['']}],'':[{definition:'a whip'}],verb:[]}}"));
        // An entry that has no word and only empty parts gives an empty string. A null entry with
        // an empty activity reference also gives an empty string.
        assertEquals("", html("{phonetic:'',origin:'',meaning:{}}"));
        assertEquals("", DictionaryHtml.buildEntryHtml(new WeakReference<>(null), null).toString());
    }

    @Test
    public void phoneticStringOrArrayOriginAndDefinitionsObjectsGiveTheirSections() throws Exception {
        // Phonetic may be a single string or an array. A single string is followed by a blank
        // line.
        assertEquals("<b>Phonetic</b><br/>&emsp;/kat/<br/><br/>", html("{phonetic:'/kat/'}"));
        // With an array, each value gets its own line and no blank line follows, as the direct
        // <br/><b>Origin</b> shows. A part of speech may also be an object holding a definitions
        // array instead of being the array itself.
        assertEquals("<b>Phonetic</b><br/>&emsp;/kat/<br/>&emsp;/kæt/<br/><b>Origin</b><br/>&emsp;Latin cattus<br/><br/>"
                + "<b>Meaning</b><br/><b>VERB</b><br/>&nbsp;<b>Definition</b><br/>&emsp;to vomit<br/>&nbsp;<b>Example</b>"
                + "<br/>&emsp;he catted<br/><br/>&nbsp;<b>Synonyms</b><br/>&emsp;puke<br/><br/>",
                html("{phonetic:['/kat/','/kæt/'],origin:'Latin cattus',meaning:{verb:{definitions:[{definition:'to vomit',"
                        + "example:'he catted',synonyms:['puke','']}]}}}"));
    }

    static String html(String entry) throws Exception {
        // The activity is only constructed, without going through its lifecycle, before it is
        // wrapped in the weak reference.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        return DictionaryHtml.buildEntryHtml(new WeakReference<>(activity), new JSONObject(entry)).toString();
    }

    /**
     * Walks the adapter from position 0 until an item's text equals the label, so a label that is
     * not there never matches and the loop runs past the last item. The looper is idled afterwards
     * so the selection's listeners have run.
     */
    static int choose(Spinner spinner, String language) {
        int position = 0;
        while (!spinner.getItemAtPosition(position).toString().equals(language)) position++;
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
        return position;
    }
}
