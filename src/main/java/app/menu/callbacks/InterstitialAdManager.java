/*
 * Keeps one full-screen ad in static fields shared by every caller, shows it through a call
 * counter, and reloads it after each close. initAds hands eo2.f().c a listener that creates and
 * loads the ad when initialization completes; later callers load or reload through getAdOrLoad and
 * reloadAd.
 */
package app.menu.callbacks;

import android.app.Activity;
import android.content.Context;

import app.data.provider.eo2;

import com.brilliantappsarcade.speech.text.translation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InterstitialAdManager { public static InterstitialAdManager instance; public static InterstitialAd interstitial;

/**
 * Does nothing once an ad exists, so repeated calls start no second setup.
 */
public static void initAds(final Context context) { if( interstitial==null ) { try { OnInitializationCompleteListener listener = new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus status) { createAndLoadAd(context); } }; eo2.f().c( context, null, listener); } catch (Exception ex) {} } }

/**
 * Without an ad, creates one only when an activity is given; the returned ad may still be null or
 * not yet loaded.
 */
public final InterstitialAd getAdOrLoad(Activity activity) { InterstitialAd ad = interstitial; if( ad==null ) { if( activity!=null ) {  createAndLoadAd(activity); } } else if( !ad.isLoaded() ) { /* neither loaded nor loading: request a new ad */ if( !interstitial.isLoading() ) { reloadAd(activity); } } return interstitial; }

public InterstitialAdManager() { instance = this; }

/**
 * The constructor stores itself in instance, so the first call creates the manager and later calls
 * reuse it.
 */
public static InterstitialAdManager getInstance() { if( instance==null ) return new InterstitialAdManager(); else return instance; }

public static void createAndLoadAd(Context context) { try { interstitial = new InterstitialAd(context); interstitial.setAdUnitId(context.getString(R.string.ad_intert_id)); interstitial.loadAd(new AdRequest.Builder().build()); } catch (Exception ex) {} }

public final void reloadAd(Activity activity) { try { if( interstitial!=null ) { interstitial.loadAd(new AdRequest.Builder().build()); } else if( activity!=null ) { createAndLoadAd(activity); } } catch (Exception ex) {} }

/**
 * Example: with adCounter at 0, five calls each raise it by one and run the callback at once; the
 * sixth shows a loaded ad, resets the counter and defers the callback until the ad closes. With no
 * loaded ad, the callback runs immediately and the counter stays at 5, so the next call tries
 * again.
 */
public void showAd(final Activity activity, final CompletionCallback callback) { if( TranslateUtils.adCounter>=5 ) { InterstitialAd interstitialAd = getAdOrLoad(activity); if( interstitialAd!=null && interstitialAd.isLoaded() ) { TranslateUtils.adCounter = 0; interstitialAd.setAdListener(new AdListener() { @Override public void onAdClosed() { callback.onComplete(); InterstitialAdManager.this.reloadAd(activity); } }); interstitialAd.show(); return; } } else { TranslateUtils.adCounter++; } callback.onComplete(); } }
