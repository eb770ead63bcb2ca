// Stands in for the ads SDK's VideoOptions (short name t) and its builder t.a (a: start muted).
package c.b.b.a.a;

public class t {
    public t(a builder, Object unused) {}

    public static class a {
        public boolean a;
    }
}
