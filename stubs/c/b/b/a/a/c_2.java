// Stands in for the ads SDK's AdListener under its short name: f, F and s are its closed, loaded
// and failed calls.
package c.b.b.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class c_2 extends AdListener {
    public void f() {}

    public void F() {}

    public void s(m error) {}

    @Override
    public void onAdClosed() { f(); }

    @Override
    public void onAdLoaded() { F(); }

    @Override
    public void onAdFailedToLoad(LoadAdError error) { s((m) error); }
}
