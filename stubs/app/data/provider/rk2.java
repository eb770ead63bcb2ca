// Stands in for the ads SDK's ad listener wrapper (short name rk2).
package app.data.provider;

import com.google.android.gms.ads.AdListener;

public class rk2 {
    public rk2(AdListener listener) {}
}
