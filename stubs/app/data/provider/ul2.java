// Stands in for the ads SDK's internal registry (short name ul2): j is the one instance, b its
// client factory.
package app.data.provider;

public class ul2 {
    public static final ul2 j = new ul2();
    public final hl2 b = new hl2();
}
