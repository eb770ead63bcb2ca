// Stands in for the ads SDK's InitializationStatus under its short name.
package c.b.b.a.a.y;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class b_2 implements InitializationStatus {}
