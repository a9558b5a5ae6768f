/*
 * Gives one lazily created wrapper over the private "settings" preferences file for reading and
 * writing integers. The file is opened through MainApplication.context, so getInstance needs the
 * application's onCreate to have set that field first. Writes go through apply, which saves in the
 * background.
 */
package com.albelio.iphonexrimages.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.albelio.iphonexrimages.custom.MainApplication;

/**
 * One instance over the app's own preferences file.
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper() {
        preferences = MainApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
