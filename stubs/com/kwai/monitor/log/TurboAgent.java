/*
 * Stand-in for the Kuaishou tracking SDK: it logs what it is given and reports nowhere.
 */
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "Kuaishou";

    public static void init(Context context, String appId, String appName) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName);
    }

    public static void onRegister() {
        Log.i(TAG, "register");
    }

    public static void onPay(double amount) {
        Log.i(TAG, "pay " + amount);
    }

    public static void onGameCreateRole(String roleName) {
        Log.i(TAG, "createRole " + roleName);
    }

    public static void onGameUpgradeRole(String roleLevel) {
        Log.i(TAG, "upgradeRole " + roleLevel);
    }
}
