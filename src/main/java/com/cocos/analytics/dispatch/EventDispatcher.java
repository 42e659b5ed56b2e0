/*
 * Buffers analytics events in memory, writes them to EventDatabase and hands uploads to a separate
 * single-thread executor. addEvent appends an event's JSON under eventLock and queues an
 * ImmediateFlushTask on the scheduler thread. PeriodicFlushTask repeats the same flush every 30
 * seconds, and HeartbeatTask is scheduled every 60. Both flush tasks run on that one scheduler
 * thread, so uploadFuture is checked and replaced by one thread at a time, and they submit a new
 * UploadTask only after the previous one has finished. Heartbeats stay off until resumeHeartbeat
 * is called.
 */
package com.cocos.analytics.dispatch;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.AnalyticsEvent;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventDispatcher {

    /**
     * Static, so every EventDispatcher instance shares one lock guarding pendingEvents.
     */
    private static final Object eventLock = new Object();
    ExecutorService uploadExecutor = null;
    Future uploadFuture = null;
    boolean heartbeatEnabled = false;
    private ScheduledExecutorService scheduler = null;
    private JSONArray pendingEvents = new JSONArray();

    public EventDispatcher() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new PeriodicFlushTask(this), 30, 30, TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 60, 60, TimeUnit.SECONDS);
        this.uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Drops the record with only a log line when the database is closed; a string that fails to
     * encode reaches insert as null.
     */
    private synchronized void addRecordToDataBase(String type, String jsonString) {
        if (!EventDatabase.isOpen()) {
            Logger.error("addRecordToDataBase, database init failed!");
            return;
        }
        byte[] dataBytes = toBytes(jsonString);
        EventDatabase.insert(type, dataBytes);
    }

    private static byte[] toBytes(String s) {
        if (s != null) {
            try {
                return s.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    final void sendHeartbeat() {
        if (heartbeatEnabled) {
            Logger.debug("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                addEvent(new HeartbeatEvent(context));
            }
        }
    }

    /**
     * 将pendingEvent内容刷到数据库里
     */
    final void flushPendingEvents() {
        if (pendingEvents != null) {
            synchronized (eventLock) {
                for (int i = 0; i < pendingEvents.length(); i++) {
                    try {
                        addRecordToDataBase("userEvent", pendingEvents.get(i).toString());
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
                // The array is replaced after the loop whatever each insert did, so an entry
                // skipped because the database was closed is not retried.
                pendingEvents = new JSONArray();
            }
        }
    }

    public final void destroy() {
        Logger.debug("destroy...");
        // Runs on the calling thread before the executors stop taking new tasks.
        flushPendingEvents();
        scheduler.shutdown();
        uploadExecutor.shutdown();
    }

    public final void addEvent(AnalyticsEvent event) {
        if (pendingEvents != null) {
            synchronized (eventLock) {
                pendingEvents.put(event.toJson());
                scheduler.execute(new ImmediateFlushTask(this));
            }
        }
    }

    public final void pauseHeartbeat() {
        heartbeatEnabled = false;
    }

    public final void resumeHeartbeat() {
        heartbeatEnabled = true;
    }
}
