/*
 * Sends the share_text string with the app's store address appended, built from the package name,
 * as a plain-text ACTION_SEND. Wrapping it in createChooser shows a picker titled "Share via"
 * instead of going straight to a default app.
 */
package app.menu.callbacks;

import android.content.Intent;
import android.view.View;

import com.brilliantappsarcade.speech.text.translation.R;
import com.welvevia.language.translate.online.MainMenu;

/**
 * Shares the app's store link through the chooser.
 */
public class ShareClickListener implements View.OnClickListener { public final MainMenu menu;

@Override public void onClick(View v) { Intent intent = new Intent(Intent.ACTION_SEND); intent.setType("text/plain"); intent.putExtra(Intent.EXTRA_TEXT, menu.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + menu.getPackageName()); menu.startActivity(Intent.createChooser(intent, "Share via")); }

public ShareClickListener(MainMenu menu) { this.menu = menu; } }
