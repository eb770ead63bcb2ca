/*
 * Fills the main menu's native ad slot each time a native ad loads. The previous ad stored on the
 * menu is replaced, a fresh copy of the ad template is inflated, and each asset view is registered
 * with the UnifiedNativeAdView. The headline is always set, while the body, call to action, icon,
 * price, store, rating and advertiser views are shown when their asset exists and hidden
 * otherwise. The ad is then attached to the view, a callback is registered through its controller
 * when one exists, and the container's old children give way to the new layout.
 */
package app.menu.callbacks;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import c.b.b.a.a.s;
import c.b.b.a.e.q.d;
import app.data.provider.b5;
import app.data.provider.mo2;

import com.brilliantappsarcade.speech.text.translation.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvevia.language.translate.online.MainMenu;

public class NativeAdBinder
  implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
  public final MainMenu menu;
  
  public NativeAdBinder(MainMenu mainMenu)
  {
    menu = mainMenu;
  }
  
  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd)
  {
	// Destroy old native ad.
	if(menu.nativeAd != null) {
      // A RemoteException from destroy is caught, so binding the new ad still goes ahead.
      b5 oldAd = (b5) menu.nativeAd;
      try {
        oldAd.a.destroy();
      } catch (RemoteException e) {
        d.B2("", e);
      }
	}
	// Use the new native ad
    menu.nativeAd = loadedAd;
    FrameLayout nativeAdContainer = menu.findViewById(R.id.flNative);
    // Inflated without a parent, so a new view tree is built for each ad.
    View nativeAdLayout = menu.getLayoutInflater().inflate(R.layout.native_ad_template, null);
    UnifiedNativeAd ad = menu.nativeAd;
    UnifiedNativeAdView adView = nativeAdLayout.findViewById(R.id.ad_view);
    // Each set call registers a child of the template with the ad view, and the getters used below
    // return these children.
    adView.setMediaView(adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    // A null ad leaves the template unfilled, but it still replaces the container's contents
    // below.
    if (ad != null)
    {
      b5 adImpl = (b5) ad;
      String headline;
      try
      {
        // On RemoteException the headline falls back to null, which setText shows as empty text.
        headline = adImpl.a.b();
      }
      catch (RemoteException e)
      {
        d.B2("", e);
        headline = null;
      }
      ((TextView)adView.getHeadlineView()).setText(headline);
      try
      {
        // Tints layer 2 of the rating bar's progress drawable with colorPrimary; if the drawable
        // is not a LayerDrawable or tinting fails, the exception is ignored and the default color
        // stays.
        LayerDrawable ratingBarDrawable = (LayerDrawable)((RatingBar)adView.findViewById(R.id.ad_stars)).getProgressDrawable();
        Drawable drawable = ratingBarDrawable.getDrawable(2);
        int color = ContextCompat.getColor(menu, R.color.colorPrimary);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      }
      catch (Exception ex) {}
      if (ad.getBody() == null) {
        adView.getBodyView().setVisibility(View.GONE);
      } else {
        adView.getBodyView().setVisibility(View.VISIBLE);
        ((TextView)adView.getBodyView()).setText(ad.getBody());
      }
      if (ad.getCallToAction() == null) {
        adView.getCallToActionView().setVisibility(View.GONE);
      } else {
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
      }
      // The icon is read from the ad's c_4 field; when that is null the icon view is hidden.
      if (adImpl.c_4 == null)
      {
        adView.getIconView().setVisibility(View.GONE);
      }
      else
      {
        ((ImageView)adView.getIconView()).setImageDrawable(adImpl.c_4.b);
        adView.getIconView().setVisibility(View.VISIBLE);
      }
      if (ad.getPrice() == null) {
        adView.getPriceView().setVisibility(View.GONE);
      } else {
        adView.getPriceView().setVisibility(View.VISIBLE);
        ((TextView)adView.getPriceView()).setText(ad.getPrice());
      }
      if (ad.getStore() == null) {
        adView.getStoreView().setVisibility(View.GONE);
      } else {
        adView.getStoreView().setVisibility(View.VISIBLE);
        ((TextView)adView.getStoreView()).setText(ad.getStore());
      }
      if (ad.getStarRating() == null)
      {
        adView.getStarRatingView().setVisibility(View.GONE);
      }
      else
      {
        ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
      }
      if (ad.getAdvertiser() == null) {
        adView.getAdvertiserView().setVisibility(View.GONE);
      } else {
        ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }
      adView.setNativeAd(ad);
      mo2 videoController = null;
      try
      {
        if (adImpl.a.Z() != null) {
          videoController = new mo2(adImpl.a.Z());
        }
      }
      catch (RemoteException e)
      {
        d.B2("", e);
      }
      // An ad with no media, or whose media could not be read, has no video controller: the
      // video callback is skipped and the ad is still attached below.
      if (videoController != null) {
        try
        {
          if (videoController.a.getVideoController() != null) {
            videoController.b.b(videoController.a.getVideoController());
          }
        }
        catch (RemoteException e)
        {
          d.B2("Exception occurred while getting video controller", e);
        }
        s controller = videoController.b;
        boolean activeListener;
        // The check on b is made while holding the lock on controller.a, and the
        // MainMenuAdCallback is registered only when b is set.
        synchronized (controller.a)
        {
          activeListener = controller.b != null;
        }
        if (activeListener) {
          videoController.b.a(new MainMenuAdCallback(menu));
        }
      }
    }
    // Removing all views first keeps at most one ad layout in the container, even when ads load
    // repeatedly.
    nativeAdContainer.removeAllViews();
    nativeAdContainer.addView(nativeAdLayout);
  }
}
