/*
 * Stand-in for the TouTiao AppLog SDK's game events: it logs what it is given.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "onEventPurchase num=" + num + " channel=" + channel + " currency=" + currency + " success=" + success + " amount=" + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "onEventRegister method=" + method + " success=" + success);
    }
}
