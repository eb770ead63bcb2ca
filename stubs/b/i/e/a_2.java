package b.i.e;

import android.content.Context;

/**
 * Stand-in for AndroidX's ContextCompat: permission check (a) and colour lookup (b), handed on to
 * the platform's Context.
 */
public class a_2 {
    public static int a(Context context, String permission) { return context.checkSelfPermission(permission); }

    public static int b(Context context, int colorId) { return context.getColor(colorId); }
}
