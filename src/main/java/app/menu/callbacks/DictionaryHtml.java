/*
 * Turns one dictionary entry, given as JSON, into an HTML fragment with bold, localized headings,
 * and downloads a web page as one string. Headings come from the activity's string resources
 * through the weak reference, so the activity must still be alive while an entry is built.
 * DictionaryLookupTask calls buildEntryHtml once per entry and joins the fragments; TranslateTask
 * sends its requests through fetchPage. Each section of an entry is built in its own try block, so
 * malformed data ends only that section and keeps what it had already appended.
 */
package app.menu.callbacks;

import android.app.Activity;

import com.brilliantappsarcade.speech.text.translation.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static, so it needs no instance; a null entry gives an empty builder. The word section is
 * written only when the entry has a "word" key: a bold label, then the word indented by an em
 * space, then two line breaks.
 */
public class DictionaryHtml { public static StringBuilder buildEntryHtml(WeakReference<Activity> activityRef, JSONObject entry) { StringBuilder builder = new StringBuilder(); if (entry != null) { try { if (entry.has("word")) { try { builder.append("<b>"); builder.append(activityRef.get().getString(R.string.word)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(entry.getString("word")); builder.append("<br/>"); builder.append("<br/>"); } catch (Exception e) { e.printStackTrace(); } }} catch (Exception e) {}
// A phonetic may be a plain string, written once unless empty, or an array whose items each go on
// their own indented line under one heading; an empty or null array writes nothing and any other
// type is ignored. Unlike the word and origin sections, this one ends with a single line break.
try { if (entry.has("phonetic")) { Object phonetic = entry.get("phonetic"); if (phonetic instanceof String) { if (!phonetic.equals("")) { builder.append("<b>"); builder.append(activityRef.get().getString(R.string.phonetic)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(phonetic.toString()); builder.append("<br/>"); } } else if (phonetic instanceof JSONArray) { JSONArray arrayPhonetic = entry.isNull("phonetic")? null:entry.getJSONArray("phonetic"); if (arrayPhonetic != null && arrayPhonetic.length()>0) { builder.append("<b>"); builder.append(activityRef.get().getString(R.string.phonetic)); builder.append("</b>"); builder.append("<br/>"); for (int i=0; i < arrayPhonetic.length(); i++) { builder.append("&emsp;"); builder.append(arrayPhonetic.get(i).toString()); builder.append("<br/>"); } } } }} catch (Exception e) {}
// Origin is written only when non-empty, followed by two line breaks like the word.
try { if (entry.has("origin")) { try { if (!entry.getString("origin").equals("")) { builder.append("<b>"); builder.append(activityRef.get().getString(R.string.origin)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(entry.getString("origin")); builder.append("<br/>"); builder.append("<br/>"); } } catch (Exception e) { e.printStackTrace(); } }} catch (Exception e) {}
// Meaning is an object whose keys each become an upper-cased bold subheading, left out for an
// empty key, while null values are skipped. A value may be an array of definition objects or an
// object holding a "definitions" array; for each item, both shapes write the definition, the
// example and the synonyms (one per indented line), each under its own label and skipping empty
// strings. Synonyms get a heading only if at least one is non-empty. For example
// {"noun":[{"definition":"a fast pace"}]} yields the meaning label, NOUN, then the definition
// label and its text.
try { if (entry.has("meaning")) { JSONObject meaning = entry.isNull("meaning")?null:entry.getJSONObject("meaning"); if (meaning != null) { JSONArray array = meaning.names(); if (array != null && array.length()>0) { builder.append("<b>"); builder.append(activityRef.get().getString(R.string.meaning)); builder.append("</b>"); for(int i=0; i < array.length(); i++) { if (!meaning.isNull(array.optString(i))) { Object object = meaning.get(array.optString(i)); if (object instanceof JSONArray) { JSONArray arrayObject = (JSONArray)object; if (arrayObject.length()>0) { if (!array.optString(i).equals("")) { builder.append("<br/>"); builder.append("<b>"); builder.append(array.optString(i).toUpperCase()); builder.append("</b>"); } for(int index=0; index < arrayObject.length(); index++) { JSONObject jsonObject = arrayObject.getJSONObject(index); if (jsonObject.has("definition")) { if (!jsonObject.get("definition").equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.definition)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(jsonObject.get("definition")); builder.append("<br/>"); } } if (jsonObject.has("example")) { if (!jsonObject.get("example").equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.example)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(jsonObject.get("example")); builder.append("<br/>"); } } if (jsonObject.has("synonyms")) { JSONArray jsonArray = jsonObject.isNull("synonyms")?null:jsonObject.getJSONArray("synonyms"); if (jsonArray != null && jsonArray.length()>0) { StringBuilder stringBuilder = new StringBuilder(); for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) { String synonym = jsonArray.get(jsonIndex).toString(); if (!synonym.equals("")) { stringBuilder.append("<br/>"); stringBuilder.append("&emsp;"); stringBuilder.append(synonym); } } if (!stringBuilder.toString().equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.synonyms)); builder.append("</b>"); builder.append(stringBuilder.toString()); builder.append("<br/>"); } } } } } } else { JSONObject jsonObject = (JSONObject)object; if (!array.optString(i).equals("")) { builder.append("<br/>"); builder.append("<b>"); builder.append(array.optString(i).toUpperCase()); builder.append("</b>"); } JSONArray arrayObject = jsonObject.getJSONArray("definitions"); for(int index=0; index < arrayObject.length(); index++) { JSONObject definitionObject = arrayObject.getJSONObject(index); if (definitionObject.has("definition")) { if (!definitionObject.get("definition").equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.definition)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(definitionObject.get("definition")); } } if (definitionObject.has("example")) { if (!definitionObject.get("example").equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.example)); builder.append("</b>"); builder.append("<br/>"); builder.append("&emsp;"); builder.append(definitionObject.get("example")); builder.append("<br/>"); } } if (definitionObject.has("synonyms")) { JSONArray jsonArray = definitionObject.isNull("synonyms")?null:definitionObject.getJSONArray("synonyms"); if (jsonArray != null && jsonArray.length()>0) { StringBuilder stringBuilder = new StringBuilder(); for (int jsonIndex = 0; jsonIndex < jsonArray.length(); jsonIndex++) { String synonym = jsonArray.get(jsonIndex).toString(); if (!synonym.equals("")) { stringBuilder.append("<br/>"); stringBuilder.append("&emsp;"); stringBuilder.append(synonym); } } if (!stringBuilder.toString().equals("")) { builder.append("<br/>"); builder.append("&nbsp;"); builder.append("<b>"); builder.append(activityRef.get().getString(R.string.synonyms)); builder.append("</b>"); builder.append(stringBuilder.toString()); builder.append("<br/>"); } } } } } } } } } }} catch (Exception e) {}
// A non-empty entry ends with one extra line break, which separates entries when
// DictionaryLookupTask joins them.
if (!builder.toString().equals("")) { builder.append("<br/>"); } }
return builder; }

/**
 * Sends a UTF-8 charset request with a fixed browser user agent and decodes the body as UTF-8.
 * Lines are joined without their line breaks, and the reader is closed even when reading fails;
 * connection and read errors reach the caller as IOException.
 */
public final String fetchPage(String urlAddress) throws IOException{ URL url = new URL(urlAddress); URLConnection connection = url.openConnection(); connection.setRequestProperty("Accept-Charset", "UTF-8"); connection.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)"); BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")); StringBuilder builder = new StringBuilder(); String line; try { while ((line = reader.readLine()) != null) { builder.append(line); } } finally { reader.close(); } return builder.toString(); } }
