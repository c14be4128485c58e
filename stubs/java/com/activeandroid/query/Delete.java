/* Stands in for ActiveAndroid's Delete: starts a deletion of a model's rows. */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
