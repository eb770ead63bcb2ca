// Stands in for the ads SDK's banner AdView under its short name: b loads, a destroys, c pauses,
// d resumes.
package c.b.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class h extends AdView {
    public h(Context context) { super(context); }

    public void b(e request) { loadAd(request); }

    public void a() { destroy(); }

    public void c() { pause(); }

    public void d() { resume(); }
}
