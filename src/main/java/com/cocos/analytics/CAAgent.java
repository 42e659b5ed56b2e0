/*
 * Holds one static agent and the application context passed to init(); init() also sets a static
 * flag that isInited() reports, and getContext() stays null until then.
 */
package com.cocos.analytics;

import android.content.Context;

/**
 * The analytics agent. Events are stored and uploaded only after init.
 */
public final class CAAgent {

    private static final CAAgent instance = new CAAgent();
    private static boolean inited = false;
    private Context context = null;

    public static CAAgent sharedInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.context = context.getApplicationContext();
        inited = true;
    }

    public static boolean isInited() {
        return inited;
    }

    public final Context getContext() {
        return context;
    }
}
