/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: it keeps the activity the engine was started
 * with and runs GL-thread work at once, as no renderer runs here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";
    private static Activity sActivity = null;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    /**
     * Logs instead of ending the process, so the host keeps running.
     */
    public static void terminateProcess() {
        Log.i(TAG, "terminateProcess");
    }
}
