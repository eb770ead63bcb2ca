/*
 * Builds the app's store page address from a fixed prefix plus the menu's package name, so it
 * points at the running app. Opens it with ACTION_VIEW. RatingChangeListener also calls this.
 */
package app.menu.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvevia.language.translate.online.MainMenu;

/**
 * Opens the app's own store page.
 */
public class RateUsClickListener implements View.OnClickListener { public final MainMenu menu;

@Override public void onClick(View v) { menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + menu.getPackageName()))); }

public RateUsClickListener(MainMenu menu) { this.menu = menu; } }
