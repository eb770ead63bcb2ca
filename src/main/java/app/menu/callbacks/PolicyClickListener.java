/*
 * On each click, reads the policy_url string resource from the MainMenu the listener was built
 * with and starts an ACTION_VIEW intent for that address from that menu.
 */
package app.menu.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilliantappsarcade.speech.text.translation.R;
import com.welvevia.language.translate.online.MainMenu;

/**
 * Opens the privacy policy.
 */
public class PolicyClickListener implements View.OnClickListener { public final MainMenu menu;

@Override public void onClick(View v) { menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getString(R.string.policy_url)))); }

public PolicyClickListener(MainMenu menu) { this.menu = menu; } }
