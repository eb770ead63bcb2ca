package app.menu.callbacks;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.util.HashMap;

/**
 * Shared helpers of the screens: the banner size, the network check, the language codes by
 * spinner name, and the count of sends between interstitials.
 */
public class TranslateUtils { public static int adCounter = 0;

/**
 * Google's code for each name in R.array.lang_array.
 */
public static final HashMap<String, String> languageCodes = new HashMap<>(); static { String[][] pairs = { {"English", "en"}, {"Hindi", "hi"}, {"Spanish", "es"}, {"French", "fr"}, {"Japanese", "ja"}, {"Russian", "ru"}, {"German", "de"}, {"Italian", "it"}, {"Korean", "ko"}, {"Portuguese", "pt"}, {"Arabic", "ar"}, {"Turkish", "tr"}, {"Chinese Simplified", "zh-CN"}, {"Chinese Traditional", "zh-TW"}, {"Dutch", "nl"}, {"Urdu", "ur"} }; for (String[] pair : pairs) { languageCodes.put(pair[0], pair[1]); } }

/**
 * An adaptive banner as wide as the container, in dp; before layout the container has no width
 * and the screen's width is taken.
 */
public static AdSize getAdSize(Activity activity, FrameLayout container) { DisplayMetrics metrics = activity.getResources().getDisplayMetrics(); float widthPixels = container.getWidth(); if (widthPixels == 0f) { widthPixels = metrics.widthPixels; } return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / metrics.density)); }

public static boolean isNetworkAvailable(Context context) { ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); NetworkInfo info = manager.getActiveNetworkInfo(); return info != null && info.isConnected(); } }
