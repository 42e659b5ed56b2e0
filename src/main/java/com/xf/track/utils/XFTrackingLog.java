package com.xf.track.utils;

import android.util.Log;

import com.xf.track.TrackOperate;

/**
 * log() writes only when the tracking was started in debug; error() always writes.
 */
public class XFTrackingLog {
    private static String TAG = "XFTracking";

    public static void log(String msg) {
        if (TrackOperate.isDebug()) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
