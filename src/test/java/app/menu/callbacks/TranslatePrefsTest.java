/*
 * Checks that Translate_Voice_Activity keeps its spinner positions across a restart. Fresh
 * defaults are English and Spanish. Positions chosen in one instance, once its listeners have run
 * and it has been destroyed, come back in a new instance.
 */
package app.menu.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevia.language.translate.online.Translate_Voice_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TranslatePrefsTest {

    @Test
    public void spinnerPositionsSurviveARestart() {
        ActivityController<Translate_Voice_Activity> first = Robolectric.buildActivity(Translate_Voice_Activity.class).setup();
        assertEquals("English", first.get().fromSpinner.getSelectedItem());
        assertEquals("Spanish", first.get().toSpinner.getSelectedItem());
        // Passing false skips the selection animation. Idling the main looper then runs the
        // spinners' selection listeners, so the positions are stored before the activity is torn
        // down.
        first.get().fromSpinner.setSelection(3, false);
        first.get().toSpinner.setSelection(6, false);
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        Translate_Voice_Activity again = Robolectric.buildActivity(Translate_Voice_Activity.class).setup().get();
        assertEquals(3, again.fromSpinner.getSelectedItemPosition());
        assertEquals(6, again.toSpinner.getSelectedItemPosition());
        // Position 3 of the language list is French. The from field's hint follows the from
        // spinner, so it must read French after the restart.
        assertEquals("French", again.fromEditText.getHint().toString());
    }
}
