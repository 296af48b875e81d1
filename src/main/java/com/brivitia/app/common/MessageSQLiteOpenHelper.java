package com.brivitia.app.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database read and written through DBManager: the logged-in users, the messages they have
 * read, the market tab list (variety) and the profile texts.
 */
public class MessageSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "message.db";
    /**
     * Raising this version on an installed app calls onUpgrade, not onCreate, and onUpgrade
     * changes nothing.
     */
    private static final int DB_VERSION = 1;

    public MessageSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table has a key or unique constraint, so nothing here prevents duplicate rows.
        db.execSQL("create table if not exists user (u_id integer)");
        db.execSQL("create table if not exists message (message_id integer, user_id integer, message_type text, message_from integer)");
        db.execSQL("create table if not exists variety (id integer, type text, status text, name text)");
        db.execSQL("create table if not exists profile (id integer, parent text, child text, content text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
