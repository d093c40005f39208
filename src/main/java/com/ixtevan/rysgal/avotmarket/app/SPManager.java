package com.ixtevan.rysgal.avotmarket.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app ("token", "username", "id", "first", ...) in one preferences file.
 */
public class SPManager {
    private static final String PREFS = "rysgally";

    private SharedPreferences preferences;

    private SPManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SPManager getInstance(Context context) {
        return new SPManager(context);
    }

    /**
     * True once a token is stored.
     */
    public static boolean isAuth(Context context) {
        return getInstance(context).getData("token") != null;
    }

    /**
     * Null when the key is absent.
     */
    public String getData(String key) {
        return preferences.getString(key, null);
    }

    public String getData(String key, String def) {
        return preferences.getString(key, def);
    }

    public void setdata(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Reads a number stored as text by setdata; def when it is absent or not a number.
     */
    public int getIntData(String key, int def) {
        String value = getData(key);
        if (value == null) return def;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
