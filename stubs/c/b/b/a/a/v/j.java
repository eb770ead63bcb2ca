// Stands in for the ads SDK's UnifiedNativeAd (short name j): a advertiser, b body, c call to
// action, d price, e star rating, f store; j.a_2 is told when one has loaded.
package c.b.b.a.a.v;

public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract String f();

    public interface a_2 {
        void c(j ad);
    }
}
