/*
 * Gives ActiveAndroid models a bulk save that writes a whole list inside one database transaction.
 * If any single save throws, the success mark is never set, so ending the transaction commits none
 * of the rows.
 */
package com.eldevik.swimData;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public class ORMModel extends Model {

    public static void save(List<? extends Model> objects) {
        if (objects != null && objects.size() > 0) {
            ActiveAndroid.beginTransaction();
            try {
                for( Model object:objects) {
                    object.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            }
            finally {
                ActiveAndroid.endTransaction();
            }
        }
    }
}
