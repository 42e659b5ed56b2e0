/*
 * Sends debug and error messages, and exceptions with their stack trace, to Android's log under
 * one fixed tag.
 */
package com.cocos.analytics.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "CocosAnalytics";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
