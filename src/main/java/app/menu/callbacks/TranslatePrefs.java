package app.menu.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The screens' remembered spinner positions, and the language code of each spinner position.
 */
public class TranslatePrefs { public static SharedPreferences preferences; public final SharedPreferences prefs;

/**
 * By position in R.array.lang_array; R.array.dic lists the first of them in the same order. The
 * codes go to the speech recogniser and into the dictionary's URL.
 */
public static final String[] languageCodes = { "en", "hi", "es", "fr", "ja", "ru", "de", "it", "ko", "pt-BR", "ar", "tr", "zh-CN", "zh-TW", "nl", "ur" };

public TranslatePrefs(SharedPreferences prefs) { this.prefs = prefs; }

public static SharedPreferences getPrefs(Context context) { preferences = context.getSharedPreferences("translate_prefs", Context.MODE_PRIVATE); return preferences; }

public static TranslatePrefs getInstance(Context context) { return new TranslatePrefs(getPrefs(context)); }

/**
 * English to Spanish until the user picks.
 */
public int getFromPosition() { return prefs.getInt("FROM_POS", 0); }

public int getToPosition() { return prefs.getInt("TO_POS", 2); }

public void setFromPosition(int position) { prefs.edit().putInt("FROM_POS", position).apply(); }

public void setToPosition(int position) { prefs.edit().putInt("TO_POS", position).apply(); } }
