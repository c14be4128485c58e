/*
 * Stands in for ActiveAndroid's Cache: holds the open database and, per Model class, its table (created
 * from the @Table and @Column annotations the first time the class is used) and its columns.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
    private static SQLiteDatabase database;
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    private Cache() {
    }

    /**
     * The file is opened directly with no version check, so no migration scripts run, unlike
     * ActiveAndroid, whose helper applies them when the database version changes.
     */
    static synchronized void open(Context context, String name) {
        columns.clear();
        database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    static synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        columns.clear();
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return database;
    }

    /** The table of a model class; it is created if this is the first use of the class. */
    public static synchronized String tableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.name() : type.getSimpleName();
        // Each model's table is created here on the class's first use, with IF NOT EXISTS.
        // ActiveAndroid instead creates the tables of all its models when its database is first
        // created.
        if (!columns.containsKey(type)) {
            List<Field> fields = new ArrayList<>();
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                    if (column.unique()) {
                        sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                    }
                }
            }
            openDatabase().execSQL(sql.append(')').toString());
            columns.put(type, fields);
        }
        return name;
    }

    static synchronized List<Field> columns(Class<? extends Model> type) {
        tableName(type);
        return columns.get(type);
    }

    static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return type == byte[].class ? "BLOB" : "INTEGER";
    }
}
