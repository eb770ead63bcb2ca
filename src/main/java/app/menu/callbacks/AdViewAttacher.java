/*
 * Shows the banner only once it has loaded, replacing whatever the menu's ad container held
 * before.
 */
package app.menu.callbacks;

import com.google.android.gms.ads.AdListener;
import com.welvevia.language.translate.online.MainMenu;

public class AdViewAttacher extends AdListener { public final MainMenu menu;

@Override public void onAdLoaded() { menu.adContainer.removeAllViews(); menu.adContainer.addView(menu.bannerAd); }

public AdViewAttacher(MainMenu menu) { this.menu = menu; } }
