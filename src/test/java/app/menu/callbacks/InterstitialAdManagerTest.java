/*
 * Robolectric tests of how InterstitialAdManager paces ads through the static
 * TranslateUtils.adCounter. The first five calls continue at once. The sixth shows the loaded
 * interstitial, resets the count and continues only after the ad closes. A second test sends a
 * back press in HistoryActivity through the same path.
 */
package app.menu.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.welvevia.language.translate.online.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Before
    public void resetSharedAdState() {
        // Runs main-looper tasks left by an earlier test before the shared statics are cleared, so
        // none of them runs against the fresh state.
        shadowOf(Looper.getMainLooper()).idle();
        // The singleton, its interstitial and the counter are all static, so they would carry over
        // between tests unless reset here.
        InterstitialAdManager.instance = null;
        InterstitialAdManager.interstitial = null;
        TranslateUtils.adCounter = 0;
    }

    @Test
    public void firstFiveCallsContinueAtOnceThenTheNextShowsTheAdWhenThereIsOneAndContinuesWhenItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        int[] continued = {0};
        CompletionCallback callback = () -> continued[0]++;

        for (int call = 1; call <= 5; call++) {
            manager.showAd(activity, callback);
            assertEquals(call, continued[0]);
        }
        // A null activity means no ad can be shown: the callback runs at once and the counter
        // stays at 5, so the next call with an activity tries again.
        manager.showAd(null, callback);
        assertEquals("no ad to show: continue at once", 6, continued[0]);
        assertEquals("and try again next time", 5, TranslateUtils.adCounter);

        // Here the ad shows and the counter drops to 0. The callback waits until idling the main
        // looper delivers the ad's close.
        manager.showAd(activity, callback);
        assertEquals("the ad shows first", 6, continued[0]);
        assertEquals(0, TranslateUtils.adCounter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, continued[0]);

        // After a shown ad the count restarts from 0, so this call continues at once and leaves
        // the counter at 1.
        manager.showAd(activity, callback);
        assertEquals("the count starts again", 8, continued[0]);
        assertEquals(1, TranslateUtils.adCounter);
    }

    @Test
    public void historyBackClosesTheScreenWhenTheLoadedInterstitialCloses() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The interstitial is only loaded once the main looper has been idled.
        InterstitialAdManager.initAds(history);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialAdManager.interstitial.isLoaded());

        // A full back press, key down then key up, reaches the activity's back handling, which
        // waits for the interstitial to close before finishing.
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("the screen stays while the ad shows", history.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());
        assertTrue("the next ad is requested", InterstitialAdManager.interstitial.isLoaded());
    }
}
