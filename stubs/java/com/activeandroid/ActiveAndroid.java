/*
 * Stands in for ActiveAndroid (the ORM): opens the app's SQLite database (manifest meta-data AA_DB_NAME,
 * default "Application.db"), creates the tables of the models named in AA_MODELS (comma separated class
 * names; other models get their table on first use) and runs transactions on it.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        Bundle meta = null;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = meta != null && meta.getString("AA_DB_NAME") != null ? meta.getString("AA_DB_NAME") : "Application.db";
        Cache.open(context, name);
        String models = meta != null ? meta.getString("AA_MODELS") : null;
        if (models != null) {
            for (String model : models.split(",")) {
                try {
                    Cache.tableName(Class.forName(model.trim()).asSubclass(Model.class));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("AA_MODELS names an unknown class: " + model, e);
                }
            }
        }
    }

    public static void dispose() {
        Cache.close();
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }
}
