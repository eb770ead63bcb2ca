// Stands in for the ads SDK's native ad options wrapper (short name q2).
package app.data.provider;

import c.b.b.a.a.v.c;

public class q2 {
    public q2(c options) {}
}
