// Stands in for the ads SDK's OnInitializationCompleteListener under its short name: a is told.
package c.b.b.a.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public abstract class c_2 implements OnInitializationCompleteListener {
    public abstract void a(b_2 status);

    @Override
    public void onInitializationComplete(InitializationStatus status) { a((b_2) status); }
}
