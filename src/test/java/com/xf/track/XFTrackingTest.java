/*
 * Checks the tracking facade against a local server that records each request, and against the
 * logs written under the tags AppLog and ReYun. Each test builds a fresh activity, starts tracking
 * in debug and clears earlier requests, then compares posted bodies in the order they were sent.
 */
package com.xf.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.xf.base.permission.XfPermission;
import com.xf.track.config.DataConfig;
import com.xf.track.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class XFTrackingTest {
    /**
     * The start of every tracking body, with the fields send() puts first in its order, so the
     * test relies on the body keeping insertion order. The closing brace comes from the part
     * appended after it.
     */
    private static final String COMMON = "POST /track {\"event\":\"%s\",\"appId\":1001,\"packageId\":2001,\"sdkId\":3,\"channel\":\"xf_official\"";
    /**
     * The role fields in the order create, roleLogin and roleup put them; %s is the level.
     */
    private static final String ROLE = ",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleId\":\"r1\",\"roleName\":\"Li\",\"roleLevel\":\"%s\"}";

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventServer.start(UrlConfig.getTrackingUrl(activity));
        // Clears requests left by earlier tests so expect() sees only this test's, in order.
        EventServer.requests.clear();
        // Debug is on so XFTrackingLog.log() lines are written.
        TrackOperate.initXfTracking(activity, true);
    }

    private static void expect(String event, String rest) throws InterruptedException {
        // Polls for up to ten seconds, since requests leave on a background thread.
        assertEquals(String.format(COMMON, event) + rest, EventServer.requests.poll(10, TimeUnit.SECONDS));
    }

    private static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each message is followed by |, so one message gives "msg|" and none gives an empty
            // string.
            all.append(item.msg).append('|');
        }
        return all.toString();
    }

    private XfPermission.PermissionFragment askedPermission() {
        XFTracking.init(activity, true);
        assertEquals("运行需要手机权限和读写权限。\n手机权限用于活动奖励发放。\n读写权限用于帐号信息保存。", ShadowToast.getTextOfLatestToast());
        // The fragment is found by the tag XfPermission adds it under.
        return (XfPermission.PermissionFragment) activity.getFragmentManager().findFragmentByTag("XfPermission");
    }

    @Test
    public void initStartsPlatformsAndKuaishouAfterGrant() {
        askedPermission();
        assertEquals("init InitConfig{aid=164001, channel=xf_official, uriConfig=0, enablePlay=true, abEnable=true, autoStart=true}|", logs("AppLog"));
        assertEquals("init appKey=ry_tracking_key channel=xf_official|", logs("ReYun"));
        assertTrue(!logs("XFTracking").contains("未检测到快手SDK"));

        // A denial leaves the success callback unrun, so the missing-SDK error from
        // XfTracking_xf_ks.init() is still absent.
        askedPermission().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(!logs("XFTracking").contains("未检测到快手SDK"));
        // Calling the handler directly stands in for the system's answer: it removes the fragment
        // and, when every result is a grant, runs the callback.
        askedPermission().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Kuaishou is asked for only after the grant, and stays skipped by JarCheck.
        assertTrue(logs("XFTracking").contains("未检测到快手SDK"));
    }

    @Test
    public void missingSettingShowsToast() {
        UrlConfig.HttpCheck(activity);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Removes APPKEY from the app's meta-data in place, so the next check finds it missing.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.remove("APPKEY");
        UrlConfig.HttpCheck(activity);
        assertEquals("请检查参数配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndRegisterUseStoredOpenId() throws Exception {
        // Stores u42 as openId in the preferences file xfyx.
        DataConfig.setConfig("openId|xfyx", "u42");
        XFTracking.onLogin();
        XFTracking.onLoginSuccess("other");
        XFTracking.onRegister();
        // The expected requests show login and register using the stored id, not the "other"
        // passed to onLoginSuccess.
        expect("activate", ",\"stage\":2}");
        expect("activate", ",\"stage\":3}");
        expect("login", ",\"openId\":\"u42\"}");
        expect("register", ",\"openId\":\"u42\"}");
        assertEquals("login u42|register u42|", logs("ReYun"));
    }

    @Test
    public void roleEventsReachBackendAndTouTiao() throws Exception {
        XFTracking.onSelectServer();
        XFTracking.onCreateRole("s1", "One", "r1", "Li", "1");
        XFTracking.onEnterGame("s1", "One", "r1", "Li", "1");
        XFTracking.onRoleUp("s1", "One", "r1", "Li", "2");
        // Expected order: two activate stages, create, a third stage, then roleLogin and roleup.
        expect("activate", ",\"stage\":4}");
        expect("activate", ",\"stage\":5}");
        expect("create", String.format(ROLE, "1"));
        expect("activate", ",\"stage\":6}");
        expect("roleLogin", String.format(ROLE, "1"));
        expect("roleup", String.format(ROLE, "2"));
        assertEquals("onEventRegister method=xf success=true|", logs("AppLog"));
        assertEquals("", logs("Kuaishou"));
    }

    @Test
    public void payReachesBackendReYunAndTouTiao() throws Exception {
        XFTracking.onPay("o1", 650, "g1");
        expect("pay", ",\"oid\":\"o1\",\"amount\":650,\"orgOrderId\":\"g1\"}");
        // 650 is logged under ReYun as 650 / 100.0f = 6.5, while the backend body keeps 650.
        assertEquals("payment o1 xf CNY 6.5|", logs("ReYun"));
        assertEquals("onEventPurchase num=1 channel=xf currency=¥ success=true amount=6|", logs("AppLog"));
    }

    @Test
    public void destroyAndLifecycle() throws Exception {
        XFTracking.onResume(activity);
        XFTracking.onPause(activity);
        XFTracking.onDestroy();
        // destroy carries only the common fields, so the body closes right after them.
        expect("destroy", "}");
        assertEquals("exit|", logs("ReYun"));
        assertEquals("onResume|onPause|", logs("AppLog"));
    }
}
