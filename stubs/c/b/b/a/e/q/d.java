// Stands in for the ads SDK's logging helper (short name c.b.b.a.e.q.d).
package c.b.b.a.e.q;

import android.util.Log;

public final class d {
    private static final String TAG = "Ads";

    public static void K2(String message, Throwable error) { Log.w(TAG, message, error); }

    public static void B2(String message, Throwable error) { Log.e(TAG, message, error); }
}
