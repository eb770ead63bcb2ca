// Stands in for the ads SDK's ad listener wrapper (short name rk2).
package app.data.provider;

import c.b.b.a.a.c_2;

public class rk2 {
    public rk2(c_2 listener) {}
}
