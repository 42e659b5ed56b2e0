/*
 * Each public event method names the event and passes its fields to send(). send() builds the body
 * on the calling thread from the activity stored by initXfTracking() and hands the POST to one
 * background thread. That thread takes tasks in order, so requests reach the backend in the order
 * the methods were called. Failures are only logged, and the response code is logged only in
 * debug.
 */
package com.xf.track;

import android.app.Activity;

import com.xf.base.utlis.XfPlatformParam;
import com.xf.track.config.UrlConfig;
import com.xf.track.utils.PlatformParam;
import com.xf.track.utils.XFTrackingLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tells the tracking backend of each event: one POST of JSON to UrlConfig's address, carrying the
 * app's APPID, PACKAGEID, SDKID and CHANNEL. Requests go out one at a time off the calling thread.
 */
public class TrackOperate {
    /**
     * A single worker keeps requests in call order and runs them one at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read by XFTrackingLog.log(), which writes only when this is true.
     */
    private static boolean isDebug = false;

    /**
     * Call this first, because send() takes the activity stored here for the address and the ids.
     */
    public static void initXfTracking(Activity activity, boolean isDebug) {
        PlatformParam.setActivity(activity);
        TrackOperate.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void register(String openId) {
        send("register", "openId", openId);
    }

    public static void login(String openId) {
        send("login", "openId", openId);
    }

    public static void activate(int stage) {
        send("activate", "stage", stage);
    }

    public static void create(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        send("create", "serverId", serverId, "serverName", serverName, "roleId", roleId, "roleName", roleName, "roleLevel", roleLevel);
    }

    public static void roleLogin(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        send("roleLogin", "serverId", serverId, "serverName", serverName, "roleId", roleId, "roleName", roleName, "roleLevel", roleLevel);
    }

    public static void roleup(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        send("roleup", "serverId", serverId, "serverName", serverName, "roleId", roleId, "roleName", roleName, "roleLevel", roleLevel);
    }

    /**
     * amount goes out as an unchanged JSON number, e.g. 650 gives "amount":650.
     */
    public static void pay(String oid, int amount, String orgOrderId) {
        send("pay", "oid", oid, "amount", amount, "orgOrderId", orgOrderId);
    }

    public static void onDestroy() {
        // destroy carries only the common fields.
        send("destroy");
    }

    /**
     * values holds names and values in turn.
     */
    private static void send(final String event, Object... values) {
        Activity activity = PlatformParam.getActivity();
        // The address and ids are read now, on the caller's thread, not when the request runs.
        final String url = UrlConfig.getTrackingUrl(activity);
        final JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("appId", XfPlatformParam.getAppId(activity));
            body.put("packageId", XfPlatformParam.getPackageId(activity));
            body.put("sdkId", XfPlatformParam.getSdkId(activity));
            body.put("channel", XfPlatformParam.getChannel(activity));
            // Names must be Strings at even indexes: ("oid", "o1", "amount", 650) puts oid at i=0
            // and amount at i=2. A null value drops its name, since put() with null removes it.
            for (int i = 0; i < values.length; i += 2) {
                body.put((String) values[i], values[i + 1]);
            }
        } catch (JSONException e) {
            // On a JSON error the event is logged and dropped, and nothing is queued.
            XFTrackingLog.error(event + ": " + e);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // getResponseCode() sends the body and waits for the status; the response body
                    // is not read.
                    XFTrackingLog.log(event + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    // Any failure, such as an unreachable host, is logged as an error and not
                    // retried.
                    XFTrackingLog.error(event + " failed: " + e);
                }
            }
        });
    }
}
