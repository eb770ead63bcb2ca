package b.q;

import android.app.Application;

/**
 * Stand-in for AndroidX's multidex application base: the platform Application.
 */
public class f extends Application {}
