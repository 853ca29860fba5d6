package com.zr.haituan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.agility.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's keyword history in SQLite: one row a keyword with the time it was last
 * searched; searching a keyword again moves it to the top.
 */
public class SearchHistoryDbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "search_history";
    private static final String COL_KEYWORDS = "keywords";
    private static final String COL_TIME = "time";

    private static SearchHistoryDbManager sInstance;

    private final Context mContext;

    private SearchHistoryDbManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * The manager of the application's database (a new one if the application context changed).
     */
    public static synchronized SearchHistoryDbManager getInstance() {
        Context context = Utils.getContext();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new SearchHistoryDbManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_KEYWORDS + " TEXT PRIMARY KEY NOT NULL, "
                + COL_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Adds the keyword, or refreshes its time if it is already there.
     */
    public void add2History(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put(COL_KEYWORDS, history.getKeywords());
        values.put(COL_TIME, history.getTime());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every keyword, the last searched first.
     */
    public List<SearchHistory> findAll() {
        List<SearchHistory> histories = new ArrayList<SearchHistory>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COL_KEYWORDS, COL_TIME}, null, null,
                null, null, COL_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                histories.add(new SearchHistory(cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return histories;
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
