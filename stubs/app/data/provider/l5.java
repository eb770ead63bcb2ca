// Stands in for the ads SDK's native ad listener wrapper (short name l5): hands a loaded ad on.
package app.data.provider;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class l5 {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public l5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { this.listener = listener; }

    public void onNativeAdLoaded(b5 ad) { listener.onUnifiedNativeAdLoaded(ad); }
}
