// Stands in for the ads SDK's AdListener: what a banner or an interstitial reports back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
