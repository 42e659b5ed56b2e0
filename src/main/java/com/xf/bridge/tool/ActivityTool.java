/*
 * Reaches the engine's activity and runs code on its UI thread.
 */
package com.xf.bridge.tool;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ActivityTool {

    /**
     * The activity the engine was started with.
     */
    public static Activity getCocos2dxActivity(){
        return Cocos2dxHelper.getActivity();
    }

    public static void RunOnUiThread(Runnable runnable){
        // Runs at once when already on the UI thread, otherwise posts it there.
        getCocos2dxActivity().runOnUiThread(runnable);
    }
}
