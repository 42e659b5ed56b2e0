/*
 * Runs on the dispatcher's scheduler thread after each addEvent. Once CAAgent is initialised, it
 * opens EventDatabase if needed, moves pending events into it, and submits an UploadTask when
 * records exist and no earlier upload is still running. Before initialisation it does nothing, and
 * the events wait in memory.
 */
package com.cocos.analytics.dispatch;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

final class ImmediateFlushTask implements Runnable {

    private EventDispatcher dispatcher;

    ImmediateFlushTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        Logger.debug("checkAndUploadLog");
        if (CAAgent.isInited()) {
            if (!EventDatabase.isOpen()) {
                EventDatabase.open();
            }

            if (!EventDatabase.isOpen()) {
                Logger.error("checkAndUploadLog, database is not open!");
                return;
            }

            dispatcher.flushPendingEvents();
            if (EventDatabase.getRecordCount() != 0
                    && (dispatcher.uploadFuture == null || dispatcher.uploadFuture
                    .isDone())) {
                dispatcher.uploadFuture = dispatcher.uploadExecutor.submit(new UploadTask(dispatcher));
            }
        }
    }
}
