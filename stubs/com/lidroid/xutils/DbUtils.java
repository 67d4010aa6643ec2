// Stand-in for xUtils 2's com.lidroid.xutils.DbUtils (xUtils 2 is not served by Maven Central): keeps entity objects in
// a real SQLite database through android.database. An entity class maps to the table named by @Table (else its class
// name with '.' as '_'); its fields of plain types (numbers, boolean, char, String, Date, byte[]) are columns, named by
// @Column or by the field. The @Id field (else a field named "id" or "_id") is the primary key; an int or long id is
// numbered by SQLite on save. Tables are made on the first save; a query on a missing table finds nothing. All values
// go into the SQL as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per database name is shared through create, while the reflective mapping from class
 * to table is built once per class and cached for every instance; each public operation is
 * synchronized on its instance.
 */
public class DbUtils {
    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final String dbName;
    private final SQLiteDatabase database;
    private boolean debug;

    private DbUtils(Context context, String dbName) {
        this.dbName = dbName;
        this.database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dao = INSTANCES.get(dbName);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    dbName);
            INSTANCES.put(dbName, dao);
        }
        return dao;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void close() {
        synchronized (DbUtils.class) {
            if (INSTANCES.get(dbName) == this) {
                INSTANCES.remove(dbName);
            }
        }
        if (database.isOpen()) {
            database.close();
        }
    }

    // ---- table mapping ----

    private static final class TableInfo {
        String tableName;
        Field idField;
        String idColumn;
        boolean autoIncrement;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
    }

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Float.class
                || type == Double.class || type == Character.class || Date.class.isAssignableFrom(type)
                || type == byte[].class;
    }

    private static synchronized TableInfo tableOf(Class<?> type) {
        TableInfo info = TABLES.get(type);
        if (info != null) {
            return info;
        }
        info = new TableInfo();
        Table table = type.getAnnotation(Table.class);
        info.tableName = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
        Field namedId = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !isColumnType(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                Id id = f.getAnnotation(Id.class);
                if (id != null && info.idField == null) {
                    info.idField = f;
                    info.idColumn = id.column().length() > 0 ? id.column() : f.getName();
                    continue;
                }
                if (namedId == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                    namedId = f;
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                info.fields.add(f);
                info.columns.add(column != null && column.column().length() > 0 ? column.column() : f.getName());
            }
        }
        if (info.idField == null && namedId != null) {
            info.idField = namedId;
            info.idColumn = namedId.getName();
        } else if (namedId != null) {
            info.fields.add(namedId);
            info.columns.add(namedId.getName());
        }
        if (info.idField != null) {
            Class<?> t = info.idField.getType();
            info.autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }
        TABLES.put(type, info);
        return info;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private boolean tableExists(TableInfo info) {
        Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{info.tableName});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private void createTableIfNotExists(TableInfo info) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.tableName).append("\" (");
        boolean first = true;
        if (info.idField != null) {
            sql.append('"').append(info.idColumn).append("\" ");
            sql.append(info.autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(info.idField.getType())
                    + " PRIMARY KEY");
            first = false;
        }
        for (int i = 0; i < info.fields.size(); i++) {
            sql.append(first ? "" : ", ").append('"').append(info.columns.get(i)).append("\" ")
                    .append(sqlType(info.fields.get(i).getType()));
            first = false;
        }
        sql.append(')');
        exec(sql.toString(), new Object[0]);
    }

    private void exec(String sql, Object[] args) {
        if (debug) {
            Log.d(TAG, sql);
        }
        database.execSQL(sql, args);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private ContentValues valuesOf(TableInfo info, Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        if (withId && info.idField != null) {
            put(values, info.idColumn, info.idField.get(entity));
        }
        for (int i = 0; i < info.fields.size(); i++) {
            put(values, info.columns.get(i), info.fields.get(i).get(entity));
        }
        return values;
    }

    private static boolean hasNoId(TableInfo info, Object entity) throws IllegalAccessException {
        if (info.idField == null) {
            return true;
        }
        Object id = info.idField.get(entity);
        return id == null || info.autoIncrement && ((Number) id).longValue() == 0;
    }

    private static void setId(TableInfo info, Object entity, long rowId) throws IllegalAccessException {
        Class<?> t = info.idField.getType();
        if (t == int.class || t == Integer.class) {
            info.idField.set(entity, (int) rowId);
        } else {
            info.idField.set(entity, rowId);
        }
    }

    private void insert(Object entity, boolean replace) throws DbException {
        TableInfo info = tableOf(entity.getClass());
        createTableIfNotExists(info);
        try {
            boolean newRow = hasNoId(info, entity);
            ContentValues values = valuesOf(info, entity, !newRow);
            if (debug) {
                Log.d(TAG, (replace ? "REPLACE INTO " : "INSERT INTO ") + info.tableName + " " + values);
            }
            long rowId = replace
                    ? database.replaceOrThrow(info.tableName, null, values)
                    : database.insertOrThrow(info.tableName, null, values);
            if (newRow && info.idField != null && info.autoIncrement) {
                setId(info, entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- public API ----

    public synchronized void save(Object entity) throws DbException {
        insert(entity, false);
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity, false);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Inserts an entity without an id, and replaces the row of an entity with one. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        insert(entity, true);
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo info = tableOf(entityType);
        if (!tableExists(info)) {
            return;
        }
        String sql = "DELETE FROM \"" + info.tableName + "\"";
        Object[] args = new Object[0];
        if (whereBuilder != null && whereBuilder.toSql().length() > 0) {
            sql += " WHERE " + whereBuilder.toSql();
            args = whereBuilder.getArgs();
        }
        try {
            exec(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    private static String[] stringArgs(Object[] args) {
        String[] result = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            result[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return result;
    }

    private Cursor query(TableInfo info, Selector selector) {
        String sql = selector.toSql(info.tableName);
        if (debug) {
            Log.d(TAG, sql);
        }
        return database.rawQuery(sql, stringArgs(selector.getArgs()));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo info = tableOf(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        // A missing table gives an empty list in this stub, unlike xUtils 2, whose findAll returns
        // null in that case.
        if (!tableExists(info)) {
            return result;
        }
        try {
            Cursor c = query(info, selector);
            try {
                while (c.moveToNext()) {
                    result.add((T) toEntity(selector.getEntityType(), info, c));
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    public synchronized <T> T findFirst(Class<T> entityType) throws DbException {
        List<T> list = findAll(Selector.from(entityType).limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<DbModel> findDbModelAll(Selector selector) throws DbException {
        TableInfo info = tableOf(selector.getEntityType());
        List<DbModel> result = new ArrayList<DbModel>();
        // A missing table gives an empty list in this stub, unlike xUtils 2, whose findDbModelAll
        // returns null in that case.
        if (!tableExists(info)) {
            return result;
        }
        try {
            Cursor c = query(info, selector);
            try {
                while (c.moveToNext()) {
                    DbModel model = new DbModel();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        model.add(c.getColumnName(i), c.getString(i));
                    }
                    result.add(model);
                }
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    private static Object toEntity(Class<?> type, TableInfo info, Cursor c) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        if (info.idField != null) {
            int index = c.getColumnIndex(info.idColumn);
            if (index >= 0) {
                setField(info.idField, entity, c, index);
            }
        }
        for (int i = 0; i < info.fields.size(); i++) {
            int index = c.getColumnIndex(info.columns.get(i));
            if (index >= 0) {
                setField(info.fields.get(i), entity, c, index);
            }
        }
        return entity;
    }

    private static void setField(Field f, Object entity, Cursor c, int index) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(index));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, c.getShort(index));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) c.getInt(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, c.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(entity, c.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            f.set(entity, c.getDouble(index));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(index);
            f.set(entity, s.length() > 0 ? s.charAt(0) : '\0');
        } else if (t == java.sql.Date.class) {
            f.set(entity, new java.sql.Date(c.getLong(index)));
        } else if (Date.class.isAssignableFrom(t)) {
            f.set(entity, new Date(c.getLong(index)));
        } else if (t == byte[].class) {
            f.set(entity, c.getBlob(index));
        } else {
            f.set(entity, c.getString(index));
        }
    }
}
