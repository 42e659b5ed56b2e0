package com.xf.track.select;

import android.app.Activity;

import com.kwai.monitor.log.TurboAgent;
import com.xf.base.utlis.XfPlatformParam;
import com.xf.track.utils.JarCheck;
import com.xf.track.utils.XFTrackingLog;

/**
 * Wrapper around the Kuaishou tracking SDK. Every method first checks that the SDK class can be
 * loaded, and does nothing when it cannot.
 */
public class XfTracking_xf_ks {
    public static void init(Activity activity) {
        if (JarCheck.XfCheckJar(JarCheck.KuaiShou)){
            XFTrackingLog.error("未检测到快手SDK");
            return;
        }
        String KsId = "" + XfPlatformParam.getKsId(activity);
        String KsName = "" + XfPlatformParam.getKsName(activity);
        XFTrackingLog.log("快手（KsId=" + KsId + ",KsName=" + KsName + "）");
        TurboAgent.init(activity.getApplication(), KsId, KsName);
    }
    public static void onRegister() {
        if (JarCheck.XfCheckJar(JarCheck.KuaiShou)){
            return;
        }
        TurboAgent.onRegister();
    }
    public static void onPay(int amount) {
        if (JarCheck.XfCheckJar(JarCheck.KuaiShou)){
            return;
        }
        // amount is in fen, Kuaishou takes yuan.
        TurboAgent.onPay(amount / 100.0);
    }
    public static void onCreateRole(String roleName) {
        if (JarCheck.XfCheckJar(JarCheck.KuaiShou)){
            return;
        }
        TurboAgent.onGameCreateRole(roleName);
    }
    public static void onRoleUp(String roleLevel) {
        if (JarCheck.XfCheckJar(JarCheck.KuaiShou)){
            return;
        }
        TurboAgent.onGameUpgradeRole(roleLevel);
    }
}
