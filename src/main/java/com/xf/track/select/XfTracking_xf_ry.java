package com.xf.track.select;

import android.app.Activity;

import com.reyun.tracking.sdk.Tracking;
import com.xf.base.utlis.XfPlatformParam;
import com.xf.track.utils.JarCheck;
import com.xf.track.utils.XFTrackingLog;

/**
 * Wrapper around the ReYun tracking SDK. Every method first checks that the SDK class can be
 * loaded, and does nothing when it cannot.
 */
public class XfTracking_xf_ry {
    public static void init(Activity activity) {
        if (JarCheck.XfCheckJar(JarCheck.ReYun)){
            XFTrackingLog.error("未检测到热云SDK");
            return;
        }
        String AppKey = "" + XfPlatformParam.getRyTrackingId(activity);
        String CID = "" + XfPlatformParam.getChannel(activity);
        XFTrackingLog.log("热云（AppKey=" + AppKey + ",Channel=" + CID + "）");
        Tracking.initWithKeyAndChannelId(activity.getApplication(), AppKey, CID);
    }
    public static void onRegister(String openId) {
        if (JarCheck.XfCheckJar(JarCheck.ReYun)){
            return;
        }
        Tracking.setRegisterWithAccountID(openId);
    }
    public static void onLoginSuccess(String openId) {
        if (JarCheck.XfCheckJar(JarCheck.ReYun)){
            return;
        }
        Tracking.setLoginSuccessBusiness(openId);
    }
    public static void onPay(String oid, int amount) {
        if (JarCheck.XfCheckJar(JarCheck.ReYun)){
            return;
        }
        // amount is in fen, ReYun takes yuan.
        Tracking.setPayment(oid, "xf", "CNY", amount / 100.0f);
    }
    public static void onDestroy() {
        if (JarCheck.XfCheckJar(JarCheck.ReYun)){
            return;
        }
        Tracking.exitSdk();
    }
}
