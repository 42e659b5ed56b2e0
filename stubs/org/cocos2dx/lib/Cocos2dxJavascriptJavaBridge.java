/*
 * Stand-in for the Cocos2d-x engine's JS bridge: it logs the script it is given instead of
 * evaluating it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
