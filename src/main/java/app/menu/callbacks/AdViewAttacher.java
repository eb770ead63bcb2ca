package app.menu.callbacks;

import com.welvevia.language.translate.online.MainMenu;

public class AdViewAttacher extends c.b.b.a.a.c_2 { public final MainMenu menu;

/**
 * Clearing first keeps the banner the container's only child on repeated calls.
 */
@Override public void F() { menu.adContainer.removeAllViews(); menu.adContainer.addView(menu.bannerAd); }

public AdViewAttacher(MainMenu menu) { this.menu = menu; } }
