/*
 * Holds the dictionary screen so DictionaryLookupTask can reach its views after a lookup.
 */
package app.menu.callbacks;

import com.welvevia.language.translate.online.DicActivity;

public class ActivityResultListener implements DictionaryLookupTask.LookupListener { public final DicActivity activity;

public ActivityResultListener(DicActivity activity) { this.activity = activity; } }
