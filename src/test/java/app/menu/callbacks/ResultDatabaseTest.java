/*
 * Checks a ResultDatabase round trip. Two inserted translations come back from
 * getAllTranslationsApp in insertion order with every field in place. deleteTranslateApp removes
 * only the row with the given id, and clearResults leaves none.
 */
package app.menu.callbacks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultDatabaseTest {

    @Test
    public void insertListDeleteAndClear() {
        ResultDatabase db = new ResultDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        // The insertResult arguments are from-language, to-language, from-text, to-text,
        // from-code, to-code and native text, as the field checks below show. The second row's
        // native text is empty.
        db.insertResult("English", "Spanish", "hello", "hola", "en", "es", "ola");
        db.insertResult("Spanish", "English", "gato", "cat", "es", "en", "");

        ArrayList<TextItem> items = db.getAllTranslationsApp();
        assertEquals(2, items.size());
        TextItem first = items.get(0);
        assertEquals("English", first.fromLanguage);
        assertEquals("Spanish", first.toLanguage);
        assertEquals("hello", first.fromText);
        assertEquals("hola", first.toText);
        assertEquals("es", first.toCode);
        assertEquals("en", first.fromCode);
        assertEquals("ola", first.nativeText);

        // The id is taken from the listed item, so the delete hits the first inserted row and
        // leaves "gato".
        db.deleteTranslateApp(first.id);
        items = db.getAllTranslationsApp();
        assertEquals(1, items.size());
        assertEquals("gato", items.get(0).fromText);

        db.clearResults();
        assertEquals(0, db.getAllTranslationsApp().size());
    }
}
