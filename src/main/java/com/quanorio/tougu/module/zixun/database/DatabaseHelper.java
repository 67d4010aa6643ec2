/*
 * Keeps one SQLiteOpenHelper and one writable database for the app, opened lazily by getDatabase
 * under the class lock. closeDatabase closes and clears the cached handle, so the next getDatabase
 * opens a new one. Objects that stored the earlier handle, as ChannelDao does in its constructor,
 * keep the closed one.
 */
package com.quanorio.tougu.module.zixun.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanorio.tougu.JrjMyApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "NewsChannel";
    private static final int DB_VERSION = 2;
    private static final String DROP_TABLE = "drop table if exists ";
    private static final String CLEAR_TABLE_DATA = "delete from ";
    private static DatabaseHelper instance;

    private static SQLiteDatabase db;

    private DatabaseHelper(Context context, String db_name, SQLiteDatabase.CursorFactory cursorFactory, int db_version) {
        super(context, db_name, cursorFactory, db_version);
    }

    private static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(JrjMyApplication.get().getApplicationContext(), DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            db = DatabaseHelper.getInstance().getWritableDatabase();
        }
        return db;
    }

    public static synchronized void closeDatabase() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // NewsChannelTable and EventChannelTable share one layout with id as primary key; isEnable
        // is a text column defaulting to '1'.
        String sql ="create table if not exists NewsChannelTable" + "(id text primary key, name text, isEnable text default '1', position text) ";
        db.execSQL(sql);

        sql ="create table if not exists EventChannelTable" + "(id text primary key, name text, isEnable text default '1', position text) ";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A database below version 2 gets EventChannelTable added; "if not exists" makes the step
        // harmless when the table is already there.
        if(oldVersion<2){
            String sql ="create table if not exists EventChannelTable" + "(id text primary key, name text, isEnable text default '1', position text) ";
            db.execSQL(sql);
        }
    }
}
