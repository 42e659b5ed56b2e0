/*
 * Stand-in for the XF SDK's exit listener.
 */
package com.xfsdk.interfaces;

public interface XFExitListener {
    void onSdkExit(boolean b);

    void onNoExiterProvide();
}
