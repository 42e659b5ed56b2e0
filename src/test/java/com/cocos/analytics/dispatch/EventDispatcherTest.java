/*
 * Drives the dispatcher against a local event server that records each request as method, path and
 * body. The three tests run in name order and share the database, the init done in the first test,
 * and the server's status field.
 */
package com.cocos.analytics.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.AnalyticsEvent;
import com.xf.base.utlis.XfPlatformParam;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import eventserver.EventServer;

// The first test runs before CAAgent is inited, which nothing undoes.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventDispatcherTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a fresh dispatcher.
     */
    private final EventDispatcher dispatcher = new EventDispatcher();

    private static AnalyticsEvent event(String name) {
        return new AnalyticsEvent(name, new JSONObject());
    }

    private static String upload() throws InterruptedException {
        return EventServer.requests.poll(10, TimeUnit.SECONDS);
    }

    private void awaitUpload() throws Exception {
        Thread.sleep(500);
        dispatcher.uploadFuture.get();
    }

    @Test
    public void addEventWaitsForInitThenUploads() throws Exception {
        EventServer.start(XfPlatformParam.getMetaDataString(RuntimeEnvironment.getApplication(), "ANALYTICS_URL"));
        dispatcher.addEvent(event("early"));
        // The early event must be held, neither sent nor stored, while CAAgent is not inited.
        assertNull(EventServer.requests.poll(1, TimeUnit.SECONDS));
        assertTrue(!EventDatabase.isOpen());

        CAAgent.init(RuntimeEnvironment.getApplication());
        dispatcher.addEvent(event("late"));
        String request = upload();
        // One request carries both events, early first, so the held event was kept and sent along
        // with the later one.
        assertTrue(request, request.matches("POST /analytics \\[\\{\"name\":\"early\".*},\\{\"name\":\"late\".*}]"));
        awaitUpload();
        // After the 200 reply the sent records were removed.
        assertEquals(0, EventDatabase.getRecordCount());
    }

    @Test
    public void destroyStoresPendingAndFailedUploadKeepsThem() throws Exception {
        EventServer.status = 500;
        // An upload still running, so the flush that addEvent queues submits none.
        dispatcher.uploadFuture = new CompletableFuture<Void>();
        dispatcher.addEvent(event("kept"));
        dispatcher.destroy();
        assertEquals(1, EventDatabase.getRecordCount());
        EventDispatcher next = new EventDispatcher();
        new ImmediateFlushTask(next).run();
        // Takes the 500 request off the queue, so the next poll sees only the retry.
        upload();
        next.uploadFuture.get();
        // The failed upload kept the stored record.
        assertEquals(1, EventDatabase.getRecordCount());
        // Set back to 200 so the test that runs after this one by name gets a success.
        EventServer.status = 200;
        new ImmediateFlushTask(next).run();
        assertTrue(upload().contains("\"name\":\"kept\""));
        next.uploadFuture.get();
        assertEquals(0, EventDatabase.getRecordCount());
    }

    @Test
    public void heartbeatOnlyWhileResumed() throws Exception {
        dispatcher.sendHeartbeat();
        // Before resumeHeartbeat() no heartbeat is sent.
        assertNull(EventServer.requests.poll(1, TimeUnit.SECONDS));
        dispatcher.resumeHeartbeat();
        dispatcher.sendHeartbeat();
        // The heartbeat goes alone, with the test app's package as its only value.
        assertTrue(upload().matches("POST /analytics \\[\\{\"name\":\"heartbeat\",\"time\":\\d+,\"values\":\\{\"package\":\"com.xf.main\"}}]"));
        dispatcher.pauseHeartbeat();
        dispatcher.sendHeartbeat();
        assertNull(EventServer.requests.poll(1, TimeUnit.SECONDS));
    }
}
