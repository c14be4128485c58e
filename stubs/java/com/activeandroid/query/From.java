/*
 * Stands in for ActiveAndroid's From: the rows of one model's table, narrowed by where (values bound as
 * parameters) and ordered by orderBy; execute selects them (or deletes them, for a Delete).
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] arguments;
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            arguments[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** The selected models; null for a Delete. */
    public <T extends Model> List<T> execute() {
        String table = Cache.tableName(type);
        if (delete) {
            Cache.openDatabase().delete(table, where, arguments);
            return null;
        }
        return query(table, null);
    }

    /**
     * In this stub executeSingle always selects, even for a Delete, whereas ActiveAndroid deletes
     * the first matching row there and returns null.
     */
    public <T extends Model> T executeSingle() {
        List<T> models = query(Cache.tableName(type), "1");
        return models.isEmpty() ? null : models.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String table, String limit) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Cache.openDatabase().query(table, null, where, arguments, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                models.add((T) Model.load(type, cursor));
            }
        }
        return models;
    }
}
