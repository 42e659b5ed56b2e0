/*
 * Starts the AppLog SDK with values read by XfPlatformParam, and reports purchases, role creation
 * and activity resume and pause through it. Every method first asks JarCheck whether
 * com.bytedance.applog.AppLog can be loaded. If it cannot, the method returns without touching
 * AppLog, so a build without that library still runs.
 */
package com.xf.track.select;

import android.app.Activity;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.xf.base.utlis.XfPlatformParam;
import com.xf.track.utils.JarCheck;
import com.xf.track.utils.XFTrackingLog;

public class XfTracking_xf_tt {
    public static void init(Activity activity) {
        if (JarCheck.XfCheckJar(JarCheck.TouTiao)){
            XFTrackingLog.error("未检测到头条SDK");
            return;
        }
        // The "" + prefix turns a null result into the string "null" instead of passing null on.
        String AppName = "" + XfPlatformParam.getAppName(activity);
        int Aid = XfPlatformParam.getAid(activity);
        String CID = "" + XfPlatformParam.getChannel(activity);
        XFTrackingLog.log("今日头条（AppName=" + AppName + ",Aid=" + Aid + ",ToutiaoChannel=" + CID + "）");

        // The app id reaches InitConfig as a decimal string built from the int; for example, 1234
        // becomes "1234".
        InitConfig config = new InitConfig("" + Aid, CID);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(activity, config);

    }
    public static void onPay(int amount) {
        if (JarCheck.XfCheckJar(JarCheck.TouTiao)){
            return;
        }
        // amount goes through integer division by 100, so 650 sends 6 and any value under 100
        // sends 0. The currency is given as "¥" and success as true.
        GameReportHelper.onEventPurchase(null, null, null, 1, "xf", "¥", true, amount/100);
    }
    public static void onCreateRole() {
        if (JarCheck.XfCheckJar(JarCheck.TouTiao)){
            return;
        }
        // Role creation is reported as an AppLog register event with method "xf".
        GameReportHelper.onEventRegister("xf", true);
    }
    public static void onResume(Activity activity) {
        if (JarCheck.XfCheckJar(JarCheck.TouTiao)){
            return;
        }
        AppLog.onResume(activity);
    }
    public static void onPause(Activity activity) {
        if (JarCheck.XfCheckJar(JarCheck.TouTiao)){
            return;
        }
        AppLog.onPause(activity);
    }
}
