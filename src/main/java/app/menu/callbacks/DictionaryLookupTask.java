/*
 * Looks up a word in a public dictionary web service on a background thread and shows the answer
 * on the dictionary screen. DictionaryHtml turns the JSON reply into HTML, which is then flattened
 * to plain text, so line breaks survive but bold styling does not.
 */
package app.menu.callbacks;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.text.HtmlCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * result is written on the worker thread and read in onPostExecute; the activity is held weakly so
 * the task does not keep a closed screen in memory.
 */
public class DictionaryLookupTask extends AsyncTask { public String result; public LookupListener listener; public WeakReference<Activity> activityRef;

/**
 * params must be a String[] holding the word and a decimal index into
 * TranslatePrefs.languageCodes; language and word are URL-encoded into the request path. Any
 * failure while fetching or parsing leaves html empty, so the screen is shown an empty string.
 */
@Override public Object doInBackground(Object... params) { String word = ((String[])params)[0]; int toIndex = Integer.parseInt(((String[])params)[1]); String lan = TranslatePrefs.languageCodes[toIndex]; String html = ""; try {String query = String.format("https://api.dictionaryapi.dev/api/v1/entries/%s/%s", URLEncoder.encode(lan, "UTF-8"), URLEncoder.encode(word, "UTF-8")); URL url = new URL(query); URLConnection connection = url.openConnection(); connection.setRequestProperty("Accept-Charset", "UTF-8"); connection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)"); BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")); StringBuilder stringBuilder = new StringBuilder(); String line; try { while ((line = reader.readLine()) != null) { stringBuilder.append(line); } } finally { reader.close(); } String content = stringBuilder.toString(); Object result = new JSONTokener(content).nextValue();
// A single object yields one entry and an array yields one per element; if an element fails,
// entries built before it are kept.
stringBuilder = new StringBuilder(); if (result != null) { try { if (result instanceof JSONObject) { stringBuilder.append(DictionaryHtml.buildEntryHtml(activityRef, (JSONObject) result).toString()); } else if(result instanceof JSONArray) { JSONArray jsonArray = (JSONArray) result; for (int i = 0; i < jsonArray.length(); i++) { stringBuilder.append(DictionaryHtml.buildEntryHtml(activityRef, jsonArray.getJSONObject(i)).toString()); } }} catch (Exception e) {} } html = stringBuilder.toString();
} catch (Exception e) {} this.result = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(); return null; }

/**
 * Runs on the main thread and needs the listener to be an ActivityResultListener; with no listener
 * set the result is dropped.
 */
@Override public void onPostExecute(Object aVoid) { super.onPostExecute(aVoid); LookupListener listener = this.listener; if (listener != null) { /* the listener is the dictionary screen, whose views are updated directly */ ActivityResultListener resultListener = (ActivityResultListener) listener; resultListener.activity.progressBar.setVisibility(View.INVISIBLE); resultListener.activity.sendButton.setVisibility(View.VISIBLE); resultListener.activity.toText.setText(result); } }

public interface LookupListener {}

public DictionaryLookupTask(Activity activity) { activityRef = new WeakReference<Activity>(activity); } }
