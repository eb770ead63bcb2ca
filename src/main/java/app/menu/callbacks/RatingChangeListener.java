package app.menu.callbacks;

import android.widget.RatingBar;

import com.welvevia.language.translate.online.MainMenu;

/**
 * A rating given on the exit sheet leads to the app's store page, like the rate us button.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener { public final MainMenu menu;

@Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) { new RateUsClickListener(menu).onClick(ratingBar); }

public RatingChangeListener(MainMenu menu) { this.menu = menu; } }
