package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xf.main.R;
import com.xfsdk.sdk.XFSdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class xfSdkTest {
    /**
     * Ad request data with code id 945; tests derive variants by text replacement, such as an
     * empty code id ("945" to "") or a reward amount of 1.5 that is not an integer.
     */
    private static final String AD = "{\"CodeID\":\"945\",\"RewardName\":\"gold\",\"RewardAmount\":\"100\"}";
    /**
     * Role data whose power, 1200, is replaced by text or removed to check that bad power is
     * dropped.
     */
    private static final String ROLE = "{\"pid\":\"r1\",\"pname\":\"Li\",\"plv\":\"2\",\"sid\":\"s1\",\"sname\":\"One\",\"power\":\"1200\"}";

    private Activity activity;
    private RelativeLayout layout;
    private xfSdk sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        // Gives Cocos2dxHelper.getActivity an activity before the plugin is created.
        Cocos2dxHelper.init(activity);
        sdk = new xfSdk();
        sdk.onCreate(activity, layout);
    }

    /**
     * Returns the messages of one tag in the order they were logged, counting from the start of
     * the test, so for tag XFSdk, entry 0 is the onCreate line written during setUp.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in, runs the posted login answer and cuts the uid out of the first bridge message; for
     * ..."uid":"a1b2c3d4"... it returns a1b2c3d4, and if no uid matches, the whole message comes
     * back.
     */
    private String login(String data) {
        sdk.onLogin(data);
        idle();
        String message = logs("Cocos2dxJavascriptJavaBridge").get(0);
        return message.replaceAll(".*\"uid\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void startShowsSplashUntilHidden() {
        ImageView splash = (ImageView) layout.getChildAt(0);
        assertEquals(R.mipmap.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertTrue(logs("XFSdk").get(0).startsWith("onCreate orientation=1"));
        sdk.onHideSplashView("");
        // Idles before counting children, so any posted removal has run.
        idle();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void loginSendsUserAndPreloadsAd() {
        String uid = login(AD);
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").get(0).startsWith("JavaMessage.CallJs(\"OnLoginSuccess\",{\"uid\":\"" + uid + "\",\"token\":"));
        // The preload's slot takes its code id and reward from the data passed to login, and the
        // uid as its user id.
        assertEquals("loadRewardVideoAd AdSlot{codeId=945, rewardName=gold, rewardAmount=100, userId=" + uid + "}", logs("TTAdNative").get(0));
    }

    @Test
    public void logoutSendsLogoutSuccess() {
        sdk.onLogout("");
        assertEquals("JavaMessage.CallJs(\"OnLogoutSuccess\",{})", logs("Cocos2dxJavascriptJavaBridge").get(0));
    }

    @Test
    public void payAnswersOnlyWhenPaid() {
        String order = "{\"GoodsName\":\"gems\",\"money\":\"6\",\"sid\":\"s1\"}";
        sdk.onPay(order);
        // Index 1 because index 0 is onCreate; serverName is empty because the order has no sname.
        assertTrue(logs("XFSdk").get(1).contains("goodsName=gems, serverName=, serverId=s1"));
        // An unpaid answer sends nothing to JS.
        assertEquals(0, logs("Cocos2dxJavascriptJavaBridge").size());
        // XFSdk is a shared singleton, so paid is reset right after use to keep later tests
        // unpaid.
        XFSdk.getInstance().setPaid(true);
        sdk.onPay(order);
        XFSdk.getInstance().setPaid(false);
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").get(0).matches("JavaMessage.CallJs\\(\"OnPaySuccess\",\\{\"orderId\":\".+\",\"money\":\"6\"}\\)"));
    }

    @Test
    public void reportsCarryTheirTypeAndDropBadPower() {
        sdk.onRoleCreate(ROLE);
        sdk.onEnterGame(ROLE);
        sdk.onLevelUp(ROLE);
        // Text power and missing power both produce no report, which is why only three reports are
        // expected.
        sdk.onLevelUp(ROLE.replace("1200", "strong"));
        sdk.onLevelUp(ROLE.replace(",\"power\":\"1200\"", ""));
        // Skips the onCreate entry at index 0.
        List<String> reports = logs("XFSdk").subList(1, logs("XFSdk").size());
        assertEquals(3, reports.size());
        assertTrue(reports.get(0).startsWith("reportUserInfo UserInfoBean{type=CREATE_ROLE, roleId=r1, roleName=Li, roleLevel=2"));
        assertTrue(reports.get(1).contains("type=ENTER_GAME"));
        assertTrue(reports.get(2).contains("type=LEVEL_UP") && reports.get(2).endsWith("power=1200}"));
    }

    @Test
    public void shareOfTypeOneCopiesUrlAndEchoes() {
        // A share of type 2 sends nothing and is not echoed.
        sdk.onGameShare("{\"type\":\"2\",\"url\":\"u2\"}");
        assertEquals(0, logs("Cocos2dxJavascriptJavaBridge").size());
        sdk.onGameShare("{\"type\":\"1\",\"url\":\"u1\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("JavaMessage.CallJs(\"OnShareSuccess\",{\"type\":\"1\",\"url\":\"u1\"})", logs("Cocos2dxJavascriptJavaBridge").get(0));
    }

    @Test
    public void advertPlaysLoadedAdAndRewards() {
        login(AD);
        sdk.onOpenAdvert(AD);
        idle();
        sdk.onResume(activity);
        idle();
        // The end of the video is posted PLAY_MILLIS (3000 ms) after it starts, so the looper
        // clock is moved on by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.PLAY_MILLIS));
        List<String> js = logs("Cocos2dxJavascriptJavaBridge");
        // Index 0 is the login message; entries 1 and 2 are the same playing message, and entry 3
        // carries the reward amount 100 and name gold from AD.
        assertEquals("JavaMessage.CallJs(\"OnPlayAdSuccess\",{\"message\":\"正在播放\",\"code\":20001})", js.get(1));
        assertEquals(js.get(1), js.get(2));
        assertEquals("JavaMessage.CallJs(\"OnPlayAdSuccess\",{\"code\":20000,\"message\":\"成功\",\"verify\":true,\"amount\":100,\"name\":\"gold\"})", js.get(3));
        assertEquals(3, logs("TTAdNative").size());
    }

    @Test
    public void resumeWhileNextAdLoadsKeepsPlaying() {
        login(AD);
        sdk.onOpenAdvert(AD);
        // Runs only the first posted task, so resume arrives while the rest are still queued; the
        // reward must still reach JS.
        shadowOf(Looper.getMainLooper()).runOneTask();
        sdk.onResume(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.PLAY_MILLIS));
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").get(2).contains("\"code\":20000"));
    }

    @Test
    public void advertWithoutLoadedAdFailsAndReloads() {
        // An empty code id makes the stub loader answer with an error, so no ad is held when the
        // advert is opened.
        String noAd = AD.replace("945", "");
        login(noAd);
        sdk.onOpenAdvert(noAd);
        sdk.onOpenAdvert(AD.replace("100", "1.5"));
        // Both open calls give the same failure message, at indices 1 and 2 after the login
        // message.
        assertEquals("JavaMessage.CallJs(\"OnPlayAdSuccess\",{\"message\":\"失败\",\"code\":0})", logs("Cocos2dxJavascriptJavaBridge").get(1));
        assertEquals(logs("Cocos2dxJavascriptJavaBridge").get(1), logs("Cocos2dxJavascriptJavaBridge").get(2));
        assertEquals(2, logs("TTAdNative").size());
    }

    @Test
    public void exitFinishesAndEndsProcess() {
        // Ending the process is only logged under the Cocos2dxHelper tag, so the test can check
        // it.
        sdk.onGameExit(activity);
        assertTrue(activity.isFinishing());
        assertEquals("terminateProcess", logs("Cocos2dxHelper").get(0));
    }

    @Test
    public void lifecycleReachesXFSdk() {
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onRestart(activity);
        sdk.onNewIntent(activity, new Intent());
        // Null result data is passed to check that the call still reaches XFSdk.
        sdk.onActivityResult(activity, 1, 2, null);
        sdk.onConfigurationChanged(activity, new Configuration());
        sdk.onRequestPermissionsResult(activity, 3, new String[]{"p"}, new int[]{0});
        sdk.onDestroy(activity);
        // Joining with "|" lets one regex check that every lifecycle call arrived, in order.
        String all = String.join("|", logs("XFSdk"));
        assertTrue(all, all.matches(".*onStart\\|onResume\\|onPause\\|onStop\\|onRestart\\|onNewIntent.*\\|onActivityResult 1 2"
                + "\\|onConfigurationChanged 0\\|onRequestPermissionsResult 3 \\[p] \\[0]\\|onDestroy"));
    }
}
