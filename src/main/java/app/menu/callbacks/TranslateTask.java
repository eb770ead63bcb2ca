/*
 * Translates text on a background thread through a web translation service, saves the result, then
 * hands it to a listener on the main thread. doInBackground fetches through
 * DictionaryHtml.fetchPage, joins the translated segments, splits off an optional native part and
 * inserts a row into ResultDatabase; onPostExecute delivers the plain-text result.
 */
package app.menu.callbacks;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * result and the listener are read after the background step; a row is saved only when both the
 * listener and the database are set.
 */
public class TranslateTask extends AsyncTask { public interface TranslationListener { void onResult(String result); } public String result; public TranslationListener listener; public ResultDatabase database;

/**
 * params[0] is the text, params[1] the target key and params[2] the source key, both looked up in
 * TranslateUtils.languageCodes. An unknown key gives null, encoding it throws, and the result stays
 * empty.
 */
@Override public Object doInBackground(Object... params) { String nativeText = ""; String resultString = ""; DictionaryHtml html = new DictionaryHtml(); String targetLanguage = TranslateUtils.languageCodes.get(((String[])params)[1]); String sourceLanguage = TranslateUtils.languageCodes.get(((String[])params)[2]); try { String targetLanguageCode = URLEncoder.encode(targetLanguage, "UTF-8"); String sourceLanguageCode = URLEncoder.encode(sourceLanguage, "UTF-8"); String text = URLEncoder.encode(((String[])params)[0], "UTF-8"); StringBuilder resultBuilder = new StringBuilder(); String query, content; JSONObject json; JSONArray array; String word;
// The first reply is a nested array whose first element lists segments; the first string of each
// segment is appended, skipping empty and literal "null" ones, so [[["Hola ","Hello
// "],["mundo","world"]]] gives "Hola mundo". Only an empty first reply tries the second endpoint,
// whose object holds sentences with trans fields; an exception from the first request skips it.
try { query = String.format("https://translate.google.com/translate_a/single?&client=gtx&sl=%s&tl=%s&q=%s&dt=t", sourceLanguageCode, targetLanguageCode, text); content = html.fetchPage(query); if (TextUtils.isEmpty(content)) {query = String.format("https://clients4.google.com/translate_a/t?client=dict-chrome-ex&sl=%s&tl=%s&q=%s&dt=t", sourceLanguageCode, targetLanguageCode, text); content = html.fetchPage(query); if (!TextUtils.isEmpty(content)) { json = new JSONObject(content); if (json.has("sentences")) { array = json.getJSONArray("sentences"); for (int i = 0; i < array.length(); i++) { JSONObject jsonObject = array.getJSONObject(i); if (jsonObject != null && jsonObject.has("trans")) { resultBuilder.append(jsonObject.getString("trans")); } } } } } else { array = (new JSONArray(content)).getJSONArray(0); for (int i = 0; i < array.length(); i++) { word = array.getJSONArray(i).getString(0); if (!TextUtils.isEmpty(word) && !word.equals("null")) resultBuilder.append(word); } } resultString = resultBuilder.toString(); } catch (Exception ex) {ex.printStackTrace();}
} catch (Exception ex) {ex.printStackTrace();}
// Splits on a plus sign: "abc+xyz" makes result "abc" and native text "xyz", while an empty string
// gives one empty part and an empty result. A native part containing d> is replaced by the result.
// The row stores the source and target keys as given, plus their codes looked up again.
String[] strings = resultString.split("\\+"); if( strings.length>0 ) { result = HtmlCompat.fromHtml(strings[0], HtmlCompat.FROM_HTML_MODE_LEGACY).toString(); } else { result = ""; } if( strings.length>1 ) { try { String nativePart = strings[1]; if( nativePart.contains("d>") ) { nativePart = result; } else { nativePart = HtmlCompat.fromHtml(nativePart, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(); } nativeText = nativePart; } catch (Exception ex) {} } try { if( listener!=null && database!=null ) { database.insertResult(((String[])params)[2], ((String[])params)[1], ((String[])params)[0], result, TranslateUtils.languageCodes.get(((String[])params)[2]), TranslateUtils.languageCodes.get(((String[])params)[1]), nativeText); } } catch (Exception ex) {} return null; }

/**
 * Runs on the main thread; without a listener the result is dropped.
 */
@Override public void onPostExecute(Object aVoid) { super.onPostExecute(aVoid); TranslationListener listener = this.listener; if (listener != null) listener.onResult(result); }

public TranslateTask(ResultDatabase database) { this.database = database; } }
