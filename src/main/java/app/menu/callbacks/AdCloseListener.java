/*
 * When an interstitial ad is closed, runs the caller's completion callback first, then asks the
 * manager to load the next ad for the same activity.
 */
package app.menu.callbacks;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public class AdCloseListener extends AdListener { public final InterstitialAdManager manager; public final CompletionCallback callback; public final Activity activity;

@Override public void onAdClosed() { callback.onComplete(); manager.reloadAd(activity); }

public AdCloseListener(InterstitialAdManager manager, CompletionCallback callback, Activity activity) { this.manager = manager; this.callback = callback; this.activity = activity; } }
