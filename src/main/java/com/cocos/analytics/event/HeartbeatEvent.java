/*
 * Builds the event named heartbeat whose values hold only the package name, e.g.
 * {"package":"com.xf.main"}.
 */
package com.cocos.analytics.event;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collections;

public final class HeartbeatEvent extends AnalyticsEvent {

    public HeartbeatEvent(Context context) {
        super("heartbeat", new JSONObject(Collections.singletonMap("package", context.getPackageName())));
    }
}
