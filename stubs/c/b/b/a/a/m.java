// Stands in for the ads SDK's LoadAdError under its short name.
package c.b.b.a.a;

import com.google.android.gms.ads.LoadAdError;

public class m extends LoadAdError {}
