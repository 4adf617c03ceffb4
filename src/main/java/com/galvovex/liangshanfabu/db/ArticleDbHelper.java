/*
 * Caches column article lists in one SQLite table, with each article map stored as its JSON text
 * under the key (columnId, fileId). saveArticles and getArticles are the only entry points, and
 * both go through one helper created lazily from the application context. Writes for one call run
 * in a single transaction; reads rebuild each map from its JSON.
 */
package com.galvovex.liangshanfabu.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The articles of each column kept on the device (SQLite), one row per column and article: saving
 * a column's articles replaces those with the same fileId and keeps the others; reading gives them
 * newest (highest fileId) first.
 */
public class ArticleDbHelper extends SQLiteOpenHelper {
    /**
     * Shared helper built by get; it holds the application context, not the Activity passed in.
     */
    private static ArticleDbHelper instance;

    private ArticleDbHelper(Context context) {
        // Database file name and schema version 1; onUpgrade runs only when this version is
        // raised.
        super(context, "articles.db", null, 1);
    }

    private static synchronized ArticleDbHelper get(Context context) {
        if (instance == null) {
            instance = new ArticleDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key lets CONFLICT_REPLACE in saveArticles overwrite the row
        // already saved for the same column and article.
        db.execSQL("CREATE TABLE article (columnId INTEGER, fileId INTEGER, data TEXT, PRIMARY KEY (columnId, fileId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void saveArticles(Activity activity, ArrayList<HashMap<String, String>> articles, int columnId) {
        SQLiteDatabase db = get(activity).getWritableDatabase();
        // One transaction for the whole list: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of this call is rolled back.
        db.beginTransaction();
        try {
            for (HashMap<String, String> article : articles) {
                ContentValues values = new ContentValues();
                values.put("columnId", columnId);
                values.put("fileId", MapValueUtil.getInt(article, "fileId"));
                // The whole map is stored as JSON, fileId included, so getArticles can rebuild it
                // without knowing its keys.
                values.put("data", new Gson().toJson(article));
                // Example: saving fileIds 5 and 7 to column 3 while 7 and 9 are stored leaves 5, a
                // new 7 and the old 9.
                db.insertWithOnConflict("article", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static ArrayList<HashMap<String, String>> getArticles(Activity activity, int columnId) {
        ArrayList<HashMap<String, String>> articles = new ArrayList<>();
        // Only the data column is read; try-with-resources closes the cursor even if parsing
        // throws, and no rows gives an empty list.
        try (Cursor cursor = get(activity).getReadableDatabase().query("article", new String[]{"data"}, "columnId = ?",
                new String[]{String.valueOf(columnId)}, null, null, "fileId DESC")) {
            while (cursor.moveToNext()) {
                // The TypeToken carries the generic HashMap<String, String> type, which a plain
                // class literal would lose.
                articles.add(new Gson().<HashMap<String, String>>fromJson(cursor.getString(0),
                        new TypeToken<HashMap<String, String>>() {
                        }.getType()));
            }
        }
        return articles;
    }
}
