/*
 * Tests the launch path under Robolectric: the application class, the timed hand-off from the
 * splash screen to MainMenu, and the text MainMenu shows. The main looper's clock moves only when
 * the test idles it, so the splash delay passes exactly as far as the test advances it.
 * collectText then walks the menu's view tree depth first to gather its visible text.
 */
package com.welvevia.language.translate.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start, as the README's start command runs it: the Application, the launcher's splash,
 * its 2500 ms, then the screen it reached and what shows on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppClas);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Pressing back during the splash must not end it early, so at 2000 ms it is still not
        // finishing.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(splash.isFinishing());

        // 600 ms more brings the clock to 2600, past the 2500 ms delay, so both the start of
        // MainMenu and the splash's finish have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainMenu is built from the intent the splash sent, as the system would deliver it.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        collectText(menu.getWindow().getDecorView(), screen);
        System.out.println("Reached " + menu.getClass().getSimpleName() + " from "
                + splash.getClass().getSimpleName() + "; it shows:" + screen);
        assertTrue(screen.toString().contains("Text Translation"));
    }

    /**
     * Appends the text of each visible, non-empty TextView on its own indented line, in
     * depth-first order. A view that is not VISIBLE stops the walk for its whole subtree.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
