package app.menu.callbacks;

import android.view.View;

import com.welvevia.language.translate.online.MainMenu;

public class DismissClickListener implements View.OnClickListener { public final MainMenu menu;

/**
 * Only dismisses the main menu's exit dialog.
 */
@Override public void onClick(View v) { menu.exitDialog.dismiss(); }

public DismissClickListener(MainMenu menu) { this.menu = menu; } }
