/*
 * Tells whether optional third-party classes can be loaded, so tracking code can skip integrations
 * whose libraries are not packaged. The three static strings are the class names used as probes.
 */
package com.xf.track.utils;

public class JarCheck {
    public static String ReYun = "com.reyun.tracking.sdk.Tracking";
    public static String KuaiShou = "com.kwai.monitor.log.TurboAgent1";
    public static String TouTiao = "com.bytedance.applog.AppLog";

    /**
     * 检查是否缺少jar包，缺少时返回true
     */
    public static boolean XfCheckJar(String jarName){
        XFTrackingLog.log(jarName+":"+ hasJar(jarName));
        return !hasJar(jarName);
    }

    /**
     * 根据类名获取是否存在此jar包
     */
    private static boolean hasJar(String jarName) {
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and the catch
            // turns that into false.
            Class c = Class.forName(jarName);
            if (c != null) {
                return true;
            }
        } catch (Exception e){
            return false;
        }
        return false;
    }
}
