/*
 * Stand-in for the ad SDK's entry point: no ad network is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, String appKey) {
        Log.i("TTAdSdk", "init appKey=" + appKey);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
