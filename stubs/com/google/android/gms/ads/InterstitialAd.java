// Stands in for the ads SDK's InterstitialAd: a load fills at once; show() opens nothing and
// reports closed on the main looper to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) { loaded = true; }

    public boolean isLoaded() { return loaded; }

    // A load fills at once, so none is ever in progress.
    public boolean isLoading() { return false; }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
