/*
 * Reads and writes channel rows in one SQLite table, named by the constructor, through the shared
 * handle from DatabaseHelper.getDatabase. Rows hold id, name, isEnable and position. Reads turn
 * each row into a Channel whose first argument is 3 for isEnable 1 and 4 otherwise.
 */
package com.quanorio.tougu.module.zixun.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.zixun.model.Channel;

import java.util.ArrayList;
import java.util.List;

//频道数据表操作
public class ChannelDao {

    private SQLiteDatabase db;
    private String tableName = "NewsChannelTable";

    public ChannelDao(String tableName) {
        this.tableName = tableName;
        db = DatabaseHelper.getDatabase();
    }

    /**
     * idID and nameStr are string-array resource ids read in parallel, so names needs at least as
     * many entries as ids. The first length entries are stored enabled and the rest disabled, each
     * with its array index as position. For five ids and length 2, indexes 0 and 1 get isEnable 1
     * and indexes 2 to 4 get 0.
     */
    public void addInitData(int idID,int nameStr,int length) {
        String[] ids = JrjMyApplication.get().getApplicationContext().getResources().getStringArray(idID);
        String[] names = JrjMyApplication.get().getApplicationContext().getResources().getStringArray(nameStr);

        for (int i = 0; i < length; i++) {
            add(ids[i], names[i], 1, i);
        }
        for (int i = length; i < ids.length; i++) {
            add(ids[i], names[i], 0, i);
        }
    }

    /**
     * 添加频道
     */
    public boolean add(String id, String name, int isEnable, int position) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("isEnable", isEnable);
        contentValues.put("position", position);
        long value = db.insert(tableName, null, contentValues);
        // SQLiteDatabase.insert returns -1 on error, for example when a row with the same
        // primary-key id already exists.
        return value != -1;
    }

    /**
     * 查找"我的"频道,isEnable:0为可选，1为我的
     */
    public List<Channel> query(int isEnable) {
        Cursor cursor = db.query(tableName, null, "isEnable=?", new String[]{ isEnable+""}, null, null, null);
        List<Channel> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Columns are read by index in the order onCreate declares them: 0 id, 1 name, 2
            // isEnable. Position is not read, and no ORDER BY is given, so row order is not fixed.
            int item_type = cursor.getInt(2) == 1 ? 3 : 4;
            list.add(new Channel(item_type, cursor.getString(1), cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    /**
     * 查询所有
     */
    public List<Channel> queryAll() {
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        List<Channel> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Same row mapping as query, applied to every row whatever its isEnable.
            int item_type = cursor.getInt(2) == 1 ? 3 : 4;
            list.add(new Channel(item_type, cursor.getString(1), cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    /**
     * 删除频道
     */
    public boolean remove(String id) {
        int count = db.delete(tableName, "id=?", new String[]{id});
        return count > 0;
    }

    /**
     * 更新频道名称
     */
    public void update(String channel_id, String channel_name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", channel_name);
        db.update(tableName, contentValues, "id=?", new String[]{ channel_id });
    }

    /**
     * 删除所有数据
     */
    public boolean removeAll() {
        int count = db.delete(tableName, null, null);
        return count != -1;
    }

    /**
     * 根据isEnable类型删除所有
     */
    public boolean removeAll(int isEnable) {
        int count = db.delete(tableName, "isEnable=?", new String[]{ isEnable + "" });
        return count != -1;
    }

    public void updateAll(List<Channel> channels) {

    }
}
