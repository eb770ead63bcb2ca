// Stands in for the ads SDK's native AdLoader (short name d): a load hands one plain native ad to
// the listener built into the loader, on the main looper.
package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.data.provider.b5;
import app.data.provider.cm2;

import com.google.android.gms.ads.AdRequest;

public class d {
    private final Context context;
    private final cm2 loader;

    public d(Context context, cm2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loader.nativeAdListener.onNativeAdLoaded(new b5(context)));
    }
}
