/*
 * Reads the tracking address from meta-data and checks that the needed settings are present.
 */
package com.xf.track.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xf.base.utlis.XfPlatformParam;
import com.xf.base.utlis.XfToastUtlis;
import com.xf.track.utils.XFTrackingLog;

public class UrlConfig {

    /**
     * The tracking backend's address, from the TRACKING_URL meta-data.
     */
    public static String getTrackingUrl(Context context) {
        return XfPlatformParam.getMetaDataString(context, "TRACKING_URL");
    }

    public static void HttpCheck(Activity activity) {
        // Fails when APPID is 0, or when APPKEY or the address is null or empty. It then shows a
        // toast and logs the three names, and stops nothing.
        if (XfPlatformParam.getAppId(activity) == 0 || TextUtils.isEmpty(XfPlatformParam.getAppKey(activity))
                || TextUtils.isEmpty(getTrackingUrl(activity))) {
            XfToastUtlis.showShort(activity, "请检查参数配置");
            XFTrackingLog.error("请检查参数配置: APPID, APPKEY, TRACKING_URL");
        }
    }
}
