// Stands in for the ads SDK's internal task that makes a native ad loader's builder (short name
// ql2); nothing is fetched.
package app.data.provider;

import android.content.Context;

public class ql2 {
    public ql2(hl2 clientFactory, Context context, String adUnitId, nb adapterCreator) {}

    public cm2 b(Context context, boolean unused) { return new cm2(); }
}
