// Stands in for the ads SDK's NativeAdOptions (short name c) and its builder c.a (e: video options).
package c.b.b.a.a.v;

import c.b.b.a.a.t;

public class c {
    public static class a {
        public t e;

        public c a() { return new c(); }
    }
}
