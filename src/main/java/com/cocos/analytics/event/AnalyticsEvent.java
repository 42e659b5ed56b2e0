/*
 * Pairs an event name and a JSON object of values with a creation timestamp, and builds a new JSON
 * object holding the three on each toJson() call.
 */
package com.cocos.analytics.event;

import com.cocos.analytics.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event's name and values, stamped with the time it was made.
 */
public class AnalyticsEvent {

    private final String name;
    private final JSONObject values;
    private final long time = System.currentTimeMillis();

    public AnalyticsEvent(String name, JSONObject values) {
        this.name = name;
        this.values = values;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("time", time);
            // A null values object leaves the key out, since put() with null removes the name.
            json.put("values", values);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json;
    }
}
