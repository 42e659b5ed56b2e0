package com.xf.track.utils;

import android.app.Activity;

/**
 * Keeps the activity the tracking was started with.
 */
public class PlatformParam {
    private static Activity mActivity;

    public static void setActivity(Activity activity) {
        mActivity = activity;
    }

    public static Activity getActivity() {
        return mActivity;
    }
}
