/*
 * On each click, reads the more_apps_url string resource from the MainMenu the listener was built
 * with and starts an ACTION_VIEW intent for that address from that menu.
 */
package app.menu.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilliantappsarcade.speech.text.translation.R;
import com.welvevia.language.translate.online.MainMenu;

/**
 * Opens the maker's page in the store.
 */
public class MoreClickListener implements View.OnClickListener { public final MainMenu menu;

@Override public void onClick(View v) { menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getString(R.string.more_apps_url)))); }

public MoreClickListener(MainMenu menu) { this.menu = menu; } }
