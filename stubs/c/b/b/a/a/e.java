// Stands in for the ads SDK's AdRequest under its short name, with its builders e.a and e.a_2.
package c.b.b.a.a;

import com.google.android.gms.ads.AdRequest;

public class e extends AdRequest {
    public static class a {
        public e a() { return new e(); }
    }

    public static class a_2 extends a {}
}
