package com.xf.track.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xf.track.utils.PlatformParam;

/**
 * Values kept in the app's SharedPreferences. A key "name|store" is the value name of the store;
 * before the tracking has its activity nothing is kept.
 */
public class DataConfig {

    public static String getConfig(String key) {
        SharedPreferences store = getStore(key);
        return store == null ? "" : store.getString(key.split("\\|")[0], "");
    }

    public static void setConfig(String key, String value) {
        SharedPreferences store = getStore(key);
        if (store != null) {
            store.edit().putString(key.split("\\|")[0], value).apply();
        }
    }

    private static SharedPreferences getStore(String key) {
        Activity activity = PlatformParam.getActivity();
        return activity == null ? null : activity.getSharedPreferences(key.split("\\|")[1], Context.MODE_PRIVATE);
    }
}
