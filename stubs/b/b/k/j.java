package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for AndroidX AppCompat's activity base under its short name.
 */
public class j extends AppCompatActivity {}
