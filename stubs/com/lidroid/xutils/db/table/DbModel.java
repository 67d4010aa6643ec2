// Stand-in for xUtils 2's com.lidroid.xutils.db.table.DbModel (not served by Maven Central): one result row of a
// DbUtils query, as column name to value.
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {
    private final HashMap<String, String> dataMap = new HashMap<String, String>();

    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    public int getInt(String columnName) {
        String value = dataMap.get(columnName);
        return value == null ? 0 : Integer.parseInt(value);
    }

}
