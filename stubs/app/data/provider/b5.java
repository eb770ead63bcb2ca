// Stands in for the ads SDK's loaded native ad (short name b5): one plain ad made from the app's
// own label and icon. a is its source (b headline, Z media, destroy), c_4 its icon.
package app.data.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class b5 extends UnifiedNativeAd {
    public final Source a;
    public final Icon c_4;
    private final String label;

    public b5(Context context) {
        label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        a = new Source(label);
        c_4 = new Icon(context.getApplicationInfo().loadIcon(context.getPackageManager()));
    }

    @Override public String getAdvertiser() { return label; }
    @Override public String getBody() { return "Ad"; }
    @Override public String getCallToAction() { return "Open"; }
    @Override public String getPrice() { return "Free"; }
    @Override public Double getStarRating() { return 5.0; }
    @Override public String getStore() { return "Store"; }

    public static class Icon {
        public final Drawable b;

        Icon(Drawable drawable) { b = drawable; }
    }

    // A plain ad has no video: its media, and that media's video controller, are the source itself.
    public static class Source {
        private final String headline;

        Source(String headline) { this.headline = headline; }

        public String b() throws RemoteException { return headline; }

        public Source Z() throws RemoteException { return this; }

        public Object getVideoController() throws RemoteException { return this; }

        public void destroy() throws RemoteException {}
    }
}
