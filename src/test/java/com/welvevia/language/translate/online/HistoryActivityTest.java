/*
 * Robolectric tests of HistoryActivity over rows saved through ResultDatabase. Each row's six text
 * fields are rendered through the list adapter and compared as one pipe-joined string. The first
 * row's copy, speak and share buttons are pressed and checked. A long press answered with yes
 * deletes that row from both the list and the database, and an empty history shows the message
 * view.
 */
package com.welvevia.language.translate.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.menu.callbacks.ResultDatabase;
import app.menu.callbacks.TextItem;

import com.brilliantappsarcade.speech.text.translation.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * These are the six text views read from each row, in the order rowsShown joins them.
     */
    private static final int[] FIELDS = {R.id.from, R.id.to, R.id.fromText, R.id.toText, R.id.nativeT, R.id.nativeText};

    /**
     * Idles the main looper first so the adapter reflects the latest data. Then each row is built
     * from a new view with a null convertView, not from what the list currently shows.
     */
    private static List<String> rowsShown(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int index = 0; index < list.getCount(); index++) {
            View view = list.getAdapter().getView(index, null, list);
            StringBuilder row = new StringBuilder();
            for (int field : FIELDS)
                row.append(TranslateTest.text(view, field)).append('|');
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void savedRowsShowAndLongPressYesDeletesOne() {
        ResultDatabase saved = new ResultDatabase(RuntimeEnvironment.getApplication());
        saved.openDatabase();
        saved.insertResult("English", "Spanish", "hello world", "hola mundo", "en", "es", "ola mundo");
        saved.insertResult("Spanish", "English", "buenos dias", "good morning", "es", "en", "gud morning");
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.result);
        List<String> shown = rowsShown(list);
        System.out.println("History screen: " + shown);
        assertEquals(2, shown.size());
        // The fifth field is the target language name followed by " - Alphabet". contains is used,
        // so the check does not depend on row order.
        assertTrue(shown.contains("English|Spanish|hello world|hola mundo|Spanish - Alphabet|ola mundo|"));
        assertTrue(shown.contains("Spanish|English|buenos dias|good morning|English - Alphabet|gud morning|"));

        // getChildAt returns the view the list has actually laid out, so the clicks reach a real
        // row. The asserts expect it to hold the first inserted translation.
        View first = list.getChildAt(0);
        first.findViewById(R.id.nativeCopy).performClick();
        assertEquals("ola mundo", screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.toSpeak).performClick();
        assertEquals("hola mundo", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        first.findViewById(R.id.fromShare).performClick();
        // The share button starts a chooser. The ACTION_SEND intent it wraps carries the source
        // text.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello world", shared.getStringExtra(Intent.EXTRA_TEXT));

        first.performLongClick();
        // Pressing yes on the confirm dialog deletes the row. Afterwards the list must show only
        // the other row, and the one entry left in the database must be that row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(shown.get(1)), rowsShown(list));
        List<TextItem> left = saved.getAllTranslationsApp();
        assertEquals(1, left.size());
        assertTrue(shown.get(1).contains("|" + left.get(0).fromText + "|"));
    }

    @Test
    public void emptyHistoryShowsItsMessage() {
        // Nothing is inserted in this test, so the list has no rows and the message view must be
        // visible.
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvMessage).getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.result)).getCount());
    }
}
