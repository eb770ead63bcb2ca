// Stands in for the ads SDK's entry point (short name o): o initialises, i checks an argument.
package c.b.b.a.a;

import android.content.Context;

import app.data.provider.eo2;

public class o {
    public static void o(Context context) { eo2.f().c(context, null, null); }

    public static <T> T i(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }
}
