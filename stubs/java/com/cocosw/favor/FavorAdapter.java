/*
 * Stands in for Favor's FavorAdapter: create(Interface) gives an object whose getX()/isX() read and
 * whose setX(value) write the key "x" of the app's default SharedPreferences (int, long, float, boolean,
 * String; a getter of a missing key gives 0, false or null).
 */
package com.cocosw.favor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FavorAdapter {
    private final SharedPreferences preferences;

    private FavorAdapter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FavorAdapter build() {
            return new FavorAdapter(PreferenceManager.getDefaultSharedPreferences(context));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return args == null || args.length == 0 ? get(method) : set(method, args[0]);
                });
    }

    private static String key(Method method) {
        String name = method.getName().replaceFirst("^(get|set|is)", "");
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private Object get(Method method) {
        String key = key(method);
        Class<?> type = method.getReturnType();
        if (type == int.class || type == Integer.class) {
            return preferences.getInt(key, 0);
        } else if (type == long.class || type == Long.class) {
            return preferences.getLong(key, 0L);
        } else if (type == float.class || type == Float.class) {
            return preferences.getFloat(key, 0f);
        } else if (type == boolean.class || type == Boolean.class) {
            return preferences.getBoolean(key, false);
        }
        return preferences.getString(key, null);
    }

    private Object set(Method method, Object value) {
        String key = key(method);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
        return null;
    }
}
