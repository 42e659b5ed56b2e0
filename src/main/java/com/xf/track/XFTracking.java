/*
 * Static entry point that turns game events into tracking calls: each public method forwards to
 * TrackOperate and to whichever of XfTracking_xf_tt, XfTracking_xf_ry and XfTracking_xf_ks handle
 * that event. init must run first. It stores the activity in PlatformParam, starts tt, ry and
 * TrackOperate at once, and starts ks only after READ_PHONE_STATE is granted. The integer given to
 * TrackOperate.activate marks progress: 2 login start, 3 login success, 4 server select, 5 role
 * creation, 6 game entry. Every openId sent from here is read from DataConfig under the key
 * "openId|xfyx".
 */
package com.xf.track;

import android.Manifest;
import android.app.Activity;

import com.xf.base.permission.XfAction;
import com.xf.base.permission.XfPermission;
import com.xf.track.config.DataConfig;
import com.xf.track.config.UrlConfig;
import com.xf.track.select.XfTracking_xf_ks;
import com.xf.track.select.XfTracking_xf_ry;
import com.xf.track.select.XfTracking_xf_tt;
import com.xf.track.utils.PlatformParam;

public class XFTracking {
    public static void init(final Activity activity, boolean isDebug) {
        //初始化平台配置
        PlatformParam.setActivity(activity);
        //检测平台配置
        UrlConfig.HttpCheck(activity);
        //头条
        XfTracking_xf_tt.init(activity);
        //热云
        XfTracking_xf_ry.init(activity);
        // isDebug reaches only TrackOperate; the tt, ry and ks integrations get no debug flag from
        // this method.
        TrackOperate.initXfTracking(activity, isDebug);

        //申请权限并初始化快手
        XfPermission.getInstance(activity)
                .Permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                .PermissionMsg("运行需要手机权限和读写权限。\n" +
                        "手机权限用于活动奖励发放。\n" +
                        "读写权限用于帐号信息保存。")
                .onSuccessful(new XfAction() {
                    @Override
                    public void onAction(String permission) {
                        // Runs only inside the grant callback, so ks starts later than the other
                        // integrations, or not at all from this call if the permission is refused.
                        XfTracking_xf_ks.init(activity);
                    }
                }).start();

    }
    //注册
    public static void onRegister(){
        //通知后台开始注册
        String openId = DataConfig.getConfig("openId|xfyx");

        // The same openId goes to the backend and to ry; ks is called with no identifier.
        TrackOperate.register(openId);
        XfTracking_xf_ry.onRegister(openId);
        XfTracking_xf_ks.onRegister();
    }
    /**
     * Like the no-argument overload, this reads openId from DataConfig, so the value the caller
     * passes does not change what is sent.
     */
    public static void onRegister(String openId){
        //通知后台开始注册
        openId = DataConfig.getConfig("openId|xfyx");

        TrackOperate.register(openId);
        XfTracking_xf_ry.onRegister(openId);
        XfTracking_xf_ks.onRegister();
    }
    //支付
    public static void onPay(String oid, int amount,String orgOrderId){
        //通知后台支付结束
        TrackOperate.pay(oid, amount,orgOrderId);

        //热云支付
        XfTracking_xf_ry.onPay(oid,amount);

        //头条支付
        XfTracking_xf_tt.onPay(amount);

        //快手支付
        XfTracking_xf_ks.onPay(amount);
    }
    //登录
    public static void onLogin(){
        TrackOperate.activate(2);
    }
    /**
     * Progress step 3 is sent before the login record, and the same openId is then passed to ry.
     */
    public static void onLoginSuccess(){
        String openId = DataConfig.getConfig("openId|xfyx");
        //通知后台激活
        TrackOperate.activate(3);
        //通知后台登陆
        TrackOperate.login(openId);
        //发送热云
        XfTracking_xf_ry.onLoginSuccess(openId);
    }
    /**
     * As with onRegister(String), the argument is replaced by the DataConfig value before use.
     */
    public static void onLoginSuccess(String openId){
        openId = DataConfig.getConfig("openId|xfyx");
        //通知后台激活
        TrackOperate.activate(3);
        //通知后台登陆
        TrackOperate.login(openId);
        //发送热云
        XfTracking_xf_ry.onLoginSuccess(openId);
    }
    //选区
    public static void onSelectServer(){
        TrackOperate.activate(4);
    }
    //进入游戏
    public static void onEnterGame(String userServerID,String userServerName,String roleID,String roleName,String roleLevel){
        //通知后台角色进入
        TrackOperate.activate(6);
        // Progress code 6 goes out before the full role record for entering the game.
        TrackOperate.roleLogin(userServerID,userServerName,roleID,roleName,roleLevel);
    }
    //角色创建
    public static void onCreateRole(String userServerID,String userServerName,String roleID,String roleName,String roleLevel){
        //通知后台角色创建
        TrackOperate.activate(5);
        // Creation reaches three places: the backend gets the full role data, tt gets no data and
        // ks gets only roleName.
        TrackOperate.create(userServerID,userServerName,roleID,roleName,roleLevel);

        //通知头条角色创建
        XfTracking_xf_tt.onCreateRole();

        //通知快手角色创建
        XfTracking_xf_ks.onCreateRole(roleName);
    }
    //角色升级
    public static void onRoleUp(String userServerId,String userServerName,String roleID,String roleName,String roleLevel){
        //通知后台角色升级
        TrackOperate.roleup(userServerId,userServerName,roleID,roleName,roleLevel);
        //通知快手升级
        XfTracking_xf_ks.onRoleUp(roleLevel);
    }
    //游戏结束
    public static void onDestroy(){
        // Only the backend and ry receive an end-of-session call; tt and ks have none here.
        TrackOperate.onDestroy();
        XfTracking_xf_ry.onDestroy();
    }
    //头条Life函数
    public static void onResume(Activity activity){
        // tt is the only integration given resume and pause hooks.
        XfTracking_xf_tt.onResume(activity);
    }
    public static void onPause(Activity activity){
        XfTracking_xf_tt.onPause(activity);
    }
}
