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
        db.insertResult("English", "Spanish", "hello", "hola", "en", "es", "ola");
        db.insertResult("Spanish", "English", "gato", "cat", "es", "en", "");

        ArrayList<TextItem> items = db.getAllTranslationsApp();
        assertEquals(2, items.size());
        TextItem first = items.get(0);
        assertEquals("English", first.name);
        assertEquals("Spanish", first.author);
        assertEquals("hello", first.summary);
        assertEquals("hola", first.category);
        assertEquals("es", first.image);
        assertEquals("en", first.link);
        assertEquals("ola", first.footer);

        db.deleteTranslateApp(first.score);
        items = db.getAllTranslationsApp();
        assertEquals(1, items.size());
        assertEquals("gato", items.get(0).summary);

        db.clearResults();
        assertEquals(0, db.getAllTranslationsApp().size());
    }
}
