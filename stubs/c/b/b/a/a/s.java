// Stands in for the ads SDK's VideoController (short name s): a is its lock, b the ad's controller
// it wraps, a(...) takes the video callbacks (a plain ad has no video, so they never fire).
package c.b.b.a.a;

public class s {
    public final Object a = new Object();
    public Object b;

    public void b(Object controller) {
        synchronized (a) { b = controller; }
    }

    public void a(a_2 callbacks) {}

    public abstract static class a_2 {
        public void a() {}
    }
}
