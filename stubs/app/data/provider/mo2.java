// Stands in for the ads SDK's video-controller holder (short name mo2): a is the ad's media, b the
// controller that wraps its video.
package app.data.provider;

import c.b.b.a.a.s;

public class mo2 {
    public final b5.Source a;
    public final s b = new s();

    public mo2(b5.Source media) { a = media; }
}
