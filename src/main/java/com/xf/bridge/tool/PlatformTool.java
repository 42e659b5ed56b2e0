/*
 * Static helpers for the game: reading one JSON field and putting text on the clipboard.
 */
package com.xf.bridge.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformTool {

    /**
     * Invalid JSON throws; a missing key gives "".
     */
    public static String GetJsonValue(String json, String key) throws JSONException {
        // optString() turns non-string values into text, e.g. key a of {"a":1} gives "1".
        return new JSONObject(json).optString(key);
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String text){
        ClipboardManager clipboard = (ClipboardManager) ActivityTool.getCocos2dxActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
