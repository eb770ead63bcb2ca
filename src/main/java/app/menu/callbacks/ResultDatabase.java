/*
 * Stores saved translations in a single SQLite table and reads, deletes or clears them.
 * openDatabase must run before any other method, because every query goes through the static
 * database field it sets, which all instances share.
 */
package app.menu.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ResultDatabase { public static SQLiteDatabase database; public DatabaseHelper helper;

/**
 * Schema version 4; a database stored with an older version runs onUpgrade when opened.
 */
public ResultDatabase(Context context) { helper = new DatabaseHelper(context, "alllanguage.db", null, 4); }

/**
 * Removes every row but keeps the table; with AUTOINCREMENT, ids of deleted rows are not handed
 * out again.
 */
public void clearResults() { database.execSQL("delete from result;"); }

/**
 * Column names are backquoted because from and to are SQL keywords; the id comes from the
 * AUTOINCREMENT primary key.
 */
public void insertResult(String from, String to, String fromText, String toText, String fromCode, String toCode, String nativeText) { ContentValues values = new ContentValues(); values.put("`from`", from); values.put("`to`", to); values.put("`from_text`", fromText); values.put("`to_text`", toText); values.put("`from_code`", fromCode); values.put("`to_code`", toCode); values.put("`native_text`", nativeText); database.insert("result", null, values); }

/**
 * Falls back to a read-only handle when a writable one cannot be opened.
 */
public void openDatabase() { try { database = helper.getWritableDatabase(); } catch (SQLiteException ex) { database = helper.getReadableDatabase(); } }

/**
 * Every saved row, oldest first, as HistoryActivity reads it.
 */
public ArrayList<TextItem> getAllTranslationsApp() { ArrayList<TextItem> items = new ArrayList<>(); Cursor cursor = database.query("result", null, null, null, null, null, "`id`"); while (cursor.moveToNext()) { items.add(new TextItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(6), cursor.getString(5), cursor.getString(7))); } cursor.close(); return items; }

/**
 * Removes the row with that id; an unknown id removes nothing.
 */
public void deleteTranslateApp(int id) { database.delete("result", "`id` = ?", new String[] { String.valueOf(id) }); }

/**
 * The factory argument is not passed on. Upgrading drops and recreates the table, so every saved
 * translation is lost on a version change.
 */
public static class DatabaseHelper extends SQLiteOpenHelper { public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) { super(context, name, null, version); } @Override public void onCreate(SQLiteDatabase db) { db.execSQL("create table result (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `to` TEXT,`from_text` TEXT, `to_text` TEXT, `from_code` TEXT, `to_code` TEXT, `native_text` TEXT);"); } @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { db.execSQL("DROP TABLE IF EXISTS result"); db.execSQL("create table result (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `to` TEXT,`from_text` TEXT, `to_text` TEXT, `from_code` TEXT, `to_code` TEXT, `native_text` TEXT);"); } } }
