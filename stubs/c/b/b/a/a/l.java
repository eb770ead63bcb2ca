// Stands in for the ads SDK's InterstitialAd under its short name: d sets the unit, b loads, a is
// loaded, c sets the listener, f shows; a (the field) is its internal delegate.
package c.b.b.a.a;

import android.content.Context;

import app.data.provider.fo2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class l extends InterstitialAd {
    public final fo2 a = new fo2();

    public l(Context context) { super(context); }

    public void d(String adUnitId) { setAdUnitId(adUnitId); }

    public void b(AdRequest request) { loadAd(request); }

    public boolean a() { return isLoaded(); }

    public void c(AdListener listener) { setAdListener(listener); }

    public void f() { show(); }
}
