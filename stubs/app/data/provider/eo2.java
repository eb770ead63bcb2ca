// Stands in for the ads SDK's internal initialiser (short name eo2): c reports complete on the main
// looper, with no network.
package app.data.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class eo2 {
    private static final eo2 instance = new eo2();

    public static eo2 f() { return instance; }

    public void c(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
        }
    }
}
