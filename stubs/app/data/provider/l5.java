// Stands in for the ads SDK's native ad listener wrapper (short name l5): hands a loaded ad on.
package app.data.provider;

import c.b.b.a.a.v.j;

public class l5 {
    private final j.a_2 listener;

    public l5(j.a_2 listener) { this.listener = listener; }

    public void onNativeAdLoaded(b5 ad) { listener.c(ad); }
}
