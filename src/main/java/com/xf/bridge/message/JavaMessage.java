package com.xf.bridge.message;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Sends results to the game's JS, which reads them in JavaMessage.CallJs(name, data).
 */
public class JavaMessage {

    public static void CallJsGL(String name, JSONObject data){
        // JS may only be evaluated on the engine's GL thread.
        final String script = "JavaMessage.CallJs(" + JSONObject.quote(name) + "," + data + ")";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
