/*
 * Stand-in for the XF login and pay SDK: no login screen and no payment service. login() answers
 * later on the main looper with a new user; pay() answers unpaid unless a test set it paid.
 */
package com.xfsdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xf.track.config.DataConfig;
import com.xfsdk.define.OnlineUser;
import com.xfsdk.define.bean.PaymentBean;
import com.xfsdk.define.bean.UserInfoBean;
import com.xfsdk.interfaces.XFExitListener;
import com.xfsdk.interfaces.XFListener;

import java.util.Arrays;
import java.util.UUID;

public class XFSdk {
    private static final String TAG = "XFSdk";
    private static XFSdk instance;
    private XFListener listener;
    private boolean paid = false;

    public static synchronized XFSdk getInstance() {
        if (instance == null) {
            instance = new XFSdk();
        }
        return instance;
    }

    public void onCreate(Activity activity, int orientation, String[] permissions) {
        Log.i(TAG, "onCreate orientation=" + orientation + " permissions=" + Arrays.toString(permissions));
    }

    public void setLoginListener(XFListener listener) {
        this.listener = listener;
    }

    public void login() {
        Log.i(TAG, "login");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = UUID.randomUUID().toString().substring(0, 8);
                DataConfig.setConfig("openId|xfyx", userId);
                listener.onLoginSuccess(new OnlineUser(userId, UUID.randomUUID().toString(), null, null));
            }
        });
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onSdkLogout();
    }

    /**
     * For tests only: the stand-in answers unpaid until this is set.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(PaymentBean paymentBean) {
        Log.i(TAG, "pay " + paymentBean);
        // Unlike a real payment, which can only answer after the player acts, this stub calls the
        // listener at once on the caller's thread, before pay() returns.
        if (paid) {
            listener.onPaySuccess(new OnlineUser(null, null, UUID.randomUUID().toString(), paymentBean.getUnitPrice()));
        } else {
            listener.onPayFailed("unpaid");
        }
    }

    public void exit(XFExitListener exitListener) {
        Log.i(TAG, "exit");
        exitListener.onNoExiterProvide();
    }

    public void reportUserInfo(UserInfoBean userInfo) {
        Log.i(TAG, "reportUserInfo " + userInfo);
    }

    public void onStart() { Log.i(TAG, "onStart"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onStop() { Log.i(TAG, "onStop"); }
    public void onRestart() { Log.i(TAG, "onRestart"); }
    public void onDestroy() { Log.i(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode); }
    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged " + newConfig.orientation); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
