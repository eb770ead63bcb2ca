package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's activity base: the platform Activity, whose theme gives the
 * action bar that holds the options menus.
 */
public class AppCompatActivity extends Activity {}
