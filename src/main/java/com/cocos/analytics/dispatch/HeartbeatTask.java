package com.cocos.analytics.dispatch;

/**
 * Runs every 60 s; the dispatcher sends a heartbeat only while heartbeats are resumed.
 */
final class HeartbeatTask implements Runnable {
    private EventDispatcher dispatcher;

    HeartbeatTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.sendHeartbeat();
    }
}
