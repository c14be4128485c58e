/*
 * Stands in for ActiveAndroid's Model: a row of its class's table. save() inserts the row the first
 * time (the table's unique-conflict rules apply) and updates it by its Id afterwards.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;

public abstract class Model {
    private Long id;

    public void save() {
        String table = Cache.tableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.columns(getClass())) {
                put(values, Cache.columnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = Cache.openDatabase().insert(table, null, values);
        } else {
            // Unlike ActiveAndroid, whose save() also notifies a content change for the table's
            // URI once the row is written, this stub only writes the row.
            Cache.openDatabase().update(table, values, "Id = ?", new String[]{String.valueOf(id)});
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            // A field that holds another Model lands here and is stored as its toString() text,
            // whereas ActiveAndroid stores a referenced Model as its Id.
            values.put(column, value.toString());
        }
    }

    /** The model of the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : Cache.columns(type)) {
                int index = cursor.getColumnIndexOrThrow(Cache.columnName(field));
                Class<?> t = field.getType();
                Object value;
                if (cursor.isNull(index)) {
                    value = t.isPrimitive() ? field.get(model) : null;
                } else if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else {
                    value = cursor.getBlob(index);
                }
                field.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
