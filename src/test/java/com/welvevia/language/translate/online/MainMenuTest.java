/*
 * One long Robolectric walk through MainMenu. The banner sits in its container and the native ad
 * shows a headline. Each of four buttons starts its screen only after the interstitial closes. The
 * policy, more and rate links open ACTION_VIEW intents, and share opens a chooser. Back raises an
 * exit sheet: No closes it, while Yes finishes the menu.
 */
package com.welvevia.language.translate.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilliantappsarcade.speech.text.translation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void menuShowsItsAdsOpensEachScreenAfterTheInterstitialAndExitsThroughTheSheet() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Idling lets the ads load before the banner and native views are read.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout banner = menu.findViewById(R.id.llAdView);
        assertSame(menu.bannerAd, banner.getChildAt(0));
        assertEquals(View.VISIBLE, menu.bannerAd.getVisibility());
        TextView headline = menu.findViewById(R.id.flNative).findViewById(R.id.ad_headline);
        assertEquals(menu.getString(R.string.app_name), headline.getText().toString());

        // The two arrays pair up by index: each button must open the screen at the same position.
        int[] buttons = {R.id.btn_translate, R.id.btn_text, R.id.btn_camera, R.id.btn_dic};
        Class<?>[] screens = {Translate_Voice_Activity.class, Translate.class, PhotoMainActivity.class, DicActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // Right after the click nothing has started, because the screen only opens once the
            // interstitial closes. Idling delivers the close and the start.
            assertNull("the screen waits for the interstitial to close", shadowOf(menu).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        int[] links = {R.id.iv_policy, R.id.btn_more, R.id.btn_rate_us};
        for (int link : links) {
            // Each link starts its intent at once, with no interstitial and no idling in between.
            menu.findViewById(link).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        }
        menu.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        pressBack(menu);
        // pressBack has already idled the looper, so the sheet is showing when it is fetched.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btnNo).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(menu.isFinishing());

        pressBack(menu);
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        sheet.findViewById(R.id.btnYes).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(menu.isFinishing());
    }

    /**
     * Sends a full key-down and key-up back press so the activity's back handling runs, then idles
     * the looper so whatever that queued, such as the sheet, has run.
     */
    private static void pressBack(MainMenu menu) {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
