/*
 * The read finishes and closes its cursor before the network step starts, so the database is not
 * held during the request. Records stay stored until a later run gets a success.
 */
package com.cocos.analytics.dispatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the stored records as one JSON array to the ANALYTICS_URL meta-data's address, and removes
 * them only when the server answers 200.
 */
final class UploadTask implements Runnable {

    UploadTask(EventDispatcher dispatcher) {
    }

    @Override
    public final void run() {
        JSONArray events = new JSONArray();
        // Stays 0 when the table is empty; AUTOINCREMENT ids start at 1, so the body sent is []
        // and removeRecords(0) after a 200 deletes nothing.
        long lastId = 0;
        Cursor cursor = EventDatabase.queryRecords();
        try {
            while (cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                // A record that fails to decode ends the run before anything is sent; the finally
                // block still closes the cursor.
                events.put(new JSONObject(new String(cursor.getBlob(1), "UTF-8")));
            }
        } catch (Exception e) {
            Logger.logException(e);
            return;
        } finally {
            cursor.close();
        }
        try {
            Context context = CAAgent.sharedInstance().getContext();
            // The address is looked up again from the application's meta-data on every run.
            String url = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ANALYTICS_URL");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(events.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode() sends the request and waits for the status; the response body is
            // not read.
            int code = connection.getResponseCode();
            connection.disconnect();
            Logger.debug("upload " + events.length() + " events -> " + code);
            if (code == 200) {
                EventDatabase.removeRecords(lastId);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
