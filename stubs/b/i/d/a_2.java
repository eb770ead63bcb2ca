package b.i.d;

import android.app.Activity;

/**
 * Stand-in for AndroidX's ActivityCompat permission request: hands on to the platform call.
 */
public class a_2 { public static void i(Activity activity, String[] permissions, int requestCode) { activity.requestPermissions(permissions, requestCode); } }
