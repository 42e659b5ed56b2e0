/*
 * Connects a Cocos2d-x game's script side to XFSdk. SDKClass hooks receive Activity lifecycle
 * calls and JSON strings from scripts and forward them to the XFSdk singleton. Results go back to
 * scripts through JavaMessage.CallJsGL under names such as OnLoginSuccess and OnPaySuccess.
 * onCreate must run first: it stores the layout used by the splash image and onHideSplashView,
 * starts XFSdk, and registers the only listener that turns SDK results into script events. mUserId
 * and mData are shared with XfTtAdManager for ad preloading, showing and resume. Payment and
 * user-info reports are posted to the UI thread.
 */
package plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xf.bridge.advert.XfTtAdManager;
import com.xf.bridge.message.JavaMessage;
import com.xf.bridge.tool.ActivityTool;
import com.xf.bridge.tool.PlatformTool;
import com.xf.bridge.wrapper.SDKClass;
import com.xf.main.R;
import com.xfsdk.define.OnlineUser;
import com.xfsdk.define.bean.PaymentBean;
import com.xfsdk.define.bean.ReportType;
import com.xfsdk.define.bean.UserInfoBean;
import com.xfsdk.interfaces.XFExitListener;
import com.xfsdk.interfaces.XFListener;
import com.xfsdk.sdk.XFSdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class xfSdk extends SDKClass {

    /**
     * Log tag for the data-logging calls in onPay, onGameShare, onOpenAdvert and onReportUserInfo.
     */
    private static String TAG = "brm_sdk";

    private RelativeLayout mFrameLayout = null;
    private ImageView  imageView = null;
    /**
     * Holds the last callback string from onLogin or onOpenAdvert; it is null until one of them
     * runs.
     */
    private String mData = null;
    /**
     * Null until the first login success, so ad calls before that get a null user id.
     */
    private String   mUserId = null;
    @Override
    public void onCreate(Context context,RelativeLayout frameLayout){
        this.mFrameLayout = frameLayout;
        // Must follow the field assignment above, because addSplashView adds the image to
        // mFrameLayout.
        addSplashView(R.mipmap.splash,3000);
        // The context is cast to Activity, so the host must pass an Activity here and in every
        // lifecycle hook below.
        XFSdk.getInstance().onCreate((Activity)context,1,new String[]{ Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});

        XFSdk.getInstance().setLoginListener(new XFListener() {
            @Override
            public void onLoginSuccess(OnlineUser onlineUser) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // putOpt skips null values, so a missing id or token leaves that key out
                    // rather than failing.
                    jsonObject.putOpt("uid",onlineUser.getUserId());
                    jsonObject.putOpt("token",onlineUser.getToken());
                    mUserId = onlineUser.getUserId();
                    // Ad preloading starts as soon as a user id exists, using the data saved by
                    // the last onLogin.
                    XfTtAdManager.getInstance().AdPreloading(mData,mUserId);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // Sent outside the try, so scripts get the event even if building the object
                // stopped part way.
                JavaMessage.CallJsGL("OnLoginSuccess",jsonObject);
            }

            @Override
            public void onLoginFailed(String s) {

            }

            @Override
            public void onSdkLogout() {
                JSONObject jsonObject = new JSONObject();
                JavaMessage.CallJsGL("OnLogoutSuccess",jsonObject);
            }

            @Override
            public void onSdkSwitch() {
                // An account switch is reported with the same OnLogoutSuccess event as a logout,
                // so scripts cannot tell the two apart.
                JSONObject jsonObject = new JSONObject();
                JavaMessage.CallJsGL("OnLogoutSuccess",jsonObject);
            }

            @Override
            public void onPaySuccess(OnlineUser onlineUser) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("orderId",onlineUser.getOrderId());
                    jsonObject.putOpt("money",onlineUser.getMoney());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // Scripts receive the order id and money from the SDK's OnlineUser.
                JavaMessage.CallJsGL("OnPaySuccess",jsonObject);
            }

            @Override
            public void onPayFailed(String s) {

            }
        });

        // The ad manager is set up after the listener is registered, within the same onCreate.
        XfTtAdManager.getInstance().init((Activity) context);
    }
    @Override
    public void onResume(Context context){
        XFSdk.getInstance().onResume((Activity) context);

        // Passes the saved data and user id, which are still null if no login or advert call has
        // happened yet.
        XfTtAdManager.getInstance().onResume((Activity) context,mData,mUserId);
    }
    @Override
    public void onPause(Context context){
        XFSdk.getInstance().onPause((Activity)context);
    }
    @Override
    public void onDestroy(Context context){
        XFSdk.getInstance().onDestroy();
    }
    @Override
    public void onActivityResult(Context context,int requestCode,int resultCode,Intent data){
        XFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onNewIntent(Context context,Intent intent){
        XFSdk.getInstance().onNewIntent(intent);
    }
    @Override
    public void onRestart(Context context){
        XFSdk.getInstance().onRestart();
    }
    @Override
    public void onStop(Context context){
        XFSdk.getInstance().onStop();
    }
    @Override
    public void onConfigurationChanged(Context context,Configuration newConfig){
        XFSdk.getInstance().onConfigurationChanged(newConfig);
    }
    @Override
    public void onRequestPermissionsResult(Context context,int requestCode,String[] permissions,int[] grantResults){
        XFSdk.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    @Override
    public void onStart(Context context){
        XFSdk.getInstance().onStart();
    }
    @Override
    public void onLogin(String callbackData){
        XFSdk.getInstance().login();
        // Stored for the login-success callback, which hands it to AdPreloading.
        mData = callbackData;
    }
    @Override
    public void onPay(final String callbackData){
        Log.i(TAG,"data="+callbackData);
        // Any exception while reading fields or building the bean ends the call with no payment
        // started and nothing sent to scripts.
        try {
            String extern = PlatformTool.GetJsonValue(callbackData,"extern");
            String roleId = PlatformTool.GetJsonValue(callbackData,"pid");
            String roleName = PlatformTool.GetJsonValue(callbackData,"pname");
            String roleLevel = PlatformTool.GetJsonValue(callbackData,"plv");
            String createTime = PlatformTool.GetJsonValue(callbackData,"ctime");
            String serverId = PlatformTool.GetJsonValue(callbackData,"sid");
            String serverName = PlatformTool.GetJsonValue(callbackData,"sname");
            String vip = PlatformTool.GetJsonValue(callbackData,"vip");
            String balance = PlatformTool.GetJsonValue(callbackData,"balance");
            String goodsName = PlatformTool.GetJsonValue(callbackData,"GoodsName");
            String money = PlatformTool.GetJsonValue(callbackData,"money");

            // money fills both the goods id and the unit price, and count is fixed at 1; for
            // example, {"money":"6"} gives goods id "6" and price "6".
            final PaymentBean paymentBean = new PaymentBean();
            //设置游戏的名称
            paymentBean.setAppname("字走传奇");
            //设置游戏的扩展字段
            paymentBean.setExtn(extern);
            //设置商品id
            paymentBean.setGoodsId(money);
            //设置商品的名称
            paymentBean.setGoodsName(goodsName);
            //设置区服名称
            paymentBean.setServerName(serverName);
            //设置区服id
            paymentBean.setServerId(serverId);
            //设置游戏角色的名称
            paymentBean.setRoleName(roleName);
            //设置游戏角色的id
            paymentBean.setRoleId(roleId);
            //设置角色等级
            paymentBean.setRoleLevel(roleLevel);
            //设置商品单价
            paymentBean.setUnitPrice(money);
            //商品数量
            paymentBean.setCount(1);
            //在UI线程拉起支付页面
            ActivityTool.RunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XFSdk.getInstance().pay(paymentBean);
                }
            });
        }catch (Exception e){

        }

    }
    @Override
    public void onExit(String callbackData){

    }
    @Override
    public void onLogout(String callbackData){
        XFSdk.getInstance().logout();
    }
    @Override
    public void onGameExit(Context context){
        // Both callbacks do the same thing: finish the Cocos2d-x activity, then end the process.
        XFSdk.getInstance().exit(new XFExitListener() {
            @Override
            public void onSdkExit(boolean b) {
                //退出应用
                ActivityTool.getCocos2dxActivity().finish();
                Cocos2dxHelper.terminateProcess();
            }

            @Override
            public void onNoExiterProvide() {
                //退出应用
                ActivityTool.getCocos2dxActivity().finish();
                Cocos2dxHelper.terminateProcess();
            }
        });
    }
    @Override
    public void onOpenUrl(String callbackData){

    }
    @Override
    public void onExtra(String callbackData){

    }
    /**角色创建*/
    @Override
    public void onRoleCreate(String callbackData){
        // The type strings passed by these three hooks are exactly the ones onReportUserInfo
        // matches.
        onReportUserInfo("RoleCreate", callbackData);
    }
    /**进入游戏*/
    @Override
    public void onEnterGame(String callbackData){
        onReportUserInfo("EnterGame", callbackData);
    }
    /**角色升级*/
    @Override
    public void onLevelUp(String callbackData){
        onReportUserInfo("LevelUp", callbackData);
    }
    /**游戏分享**/
    @Override
    public void onGameShare(String callbackData){
        Log.i(TAG,"data="+callbackData);
        try {
            // Only type "1" is handled; any other type is ignored and scripts get no reply.
            String Type = PlatformTool.GetJsonValue(callbackData,"type");
            if ("1".equals(Type)){
                Log.i(TAG,  PlatformTool.GetJsonValue(callbackData,"msg"));
                PlatformTool.copy( PlatformTool.GetJsonValue(callbackData,"url"));
                // The reply echoes the whole callback JSON. Invalid JSON throws here and is
                // swallowed, so no OnShareSuccess is sent.
                JavaMessage.CallJsGL("OnShareSuccess", new JSONObject(callbackData));
            }
        }catch (Exception e){}
    }
    /**隐藏LOGO界面**/
    @Override
    public void onHideSplashView(String callbackData){
        // The null checks cover calls made before onCreate. Removal runs on the UI thread because
        // Android view changes must happen there.
        if (mFrameLayout != null && imageView != null){
            ActivityTool.RunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout.removeView(imageView);
                }
            });
        }
    }
    /*广告*/
    @Override
    public void onOpenAdvert(String callbackData){
        Log.i(TAG,"data="+callbackData);
        // Overwrites the data saved by onLogin, so later onResume calls pass the advert string to
        // the ad manager.
        mData = callbackData;
        XfTtAdManager.getInstance().AdPreshow(ActivityTool.getCocos2dxActivity(),callbackData,mUserId);
    }
    /**
     * Builds a UserInfoBean from the same role and server keys onPay reads, plus power, then posts
     * reportUserInfo to the UI thread. A type other than the three names leaves the bean's type
     * unset.
     */
    public void onReportUserInfo(String type,String data){
        Log.i(TAG,"type="+type+",data="+data);
        try {
            final UserInfoBean userInfo = new UserInfoBean();
            if (type.equals("RoleCreate")){
                userInfo.setType(ReportType.CREATE_ROLE);
            }else if(type.equals("EnterGame")){
                userInfo.setType(ReportType.ENTER_GAME);
            }else if (type.equals("LevelUp")){
                userInfo.setType(ReportType.LEVEL_UP);
            }
            userInfo.setRoleId(PlatformTool.GetJsonValue(data,"pid"));
            userInfo.setRoleName(PlatformTool.GetJsonValue(data,"pname"));
            userInfo.setRoleLevel(PlatformTool.GetJsonValue(data,"plv"));
            userInfo.setCreateTime(PlatformTool.GetJsonValue(data,"ctime"));
            userInfo.setServerId(PlatformTool.GetJsonValue(data,"sid"));
            userInfo.setServerName(PlatformTool.GetJsonValue(data,"sname"));
            // power must be an integer string. "1200" gives 1200, while "1.2k" throws
            // NumberFormatException; the catch below swallows it, so nothing is reported.
            userInfo.setPower(Integer.valueOf(PlatformTool.GetJsonValue(data,"power")));
            ActivityTool.RunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XFSdk.getInstance().reportUserInfo(userInfo);
                }
            });
        }catch (Exception e){}
    }

    /**
     * The image fills the layout, stretched with FIT_XY, and stays until onHideSplashView removes
     * it.
     */
    protected void addSplashView(int picResId, int duration) {
        // Created with the Cocos2d-x activity from ActivityTool, not the context passed to
        // onCreate.
        imageView = new ImageView(ActivityTool.getCocos2dxActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(picResId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mFrameLayout.addView(imageView);
    }
}
