/*
 * Every method has an empty body, so a plug-in subclass overrides only the hooks it needs. The
 * first group mirrors activity events and gets a Context, plus the intent, result codes,
 * configuration or permission results where they apply. The on... methods that take a String get a
 * callbackData string for a game action such as login, pay or sharing.
 */
package com.xf.bridge.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/**
 * Base of the SDK plug-ins. The game calls each method at its moment, and a plug-in overrides
 * those it needs; the rest do nothing.
 */
public class SDKClass {
    /**
     * The layout is passed so a plug-in can add its own views to it.
     */
    public void onCreate(Context context,RelativeLayout frameLayout){}
    public void onStart(Context context){}
    public void onResume(Context context){}
    public void onPause(Context context){}
    public void onStop(Context context){}
    public void onRestart(Context context){}
    public void onDestroy(Context context){}
    public void onNewIntent(Context context,Intent intent){}
    public void onActivityResult(Context context,int requestCode,int resultCode,Intent data){}
    public void onConfigurationChanged(Context context,Configuration newConfig){}
    public void onRequestPermissionsResult(Context context,int requestCode,String[] permissions,int[] grantResults){}
    public void onLogin(String callbackData){}
    public void onLogout(String callbackData){}
    public void onPay(String callbackData){}
    public void onExit(String callbackData){}
    public void onGameExit(Context context){}
    public void onOpenUrl(String callbackData){}
    public void onExtra(String callbackData){}
    public void onRoleCreate(String callbackData){}
    public void onEnterGame(String callbackData){}
    public void onLevelUp(String callbackData){}
    public void onGameShare(String callbackData){}
    public void onHideSplashView(String callbackData){}
    public void onOpenAdvert(String callbackData){}
}
