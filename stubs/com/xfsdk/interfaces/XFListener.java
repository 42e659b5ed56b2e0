/*
 * Stand-in for the XF SDK's login and pay listener.
 */
package com.xfsdk.interfaces;

import com.xfsdk.define.OnlineUser;

public interface XFListener {
    void onLoginSuccess(OnlineUser onlineUser);

    void onLoginFailed(String s);

    void onSdkLogout();

    void onSdkSwitch();

    void onPaySuccess(OnlineUser onlineUser);

    void onPayFailed(String s);
}
