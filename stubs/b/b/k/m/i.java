package b.b.k.m;

import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for AndroidX's HTML-to-text helper: hands on to the platform's Html.fromHtml.
 */
public class i { public static Spanned S(String source, int flags) { return Html.fromHtml(source, flags); } }
