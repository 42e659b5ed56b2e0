/*
 * Runs every 30 seconds on the dispatcher's scheduler with the same steps as ImmediateFlushTask,
 * so events added before CAAgent was initialised, or while the database could not open, are
 * flushed and uploaded on a later tick.
 */
package com.cocos.analytics.dispatch;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

final class PeriodicFlushTask implements Runnable {
    private EventDispatcher dispatcher;

    PeriodicFlushTask(EventDispatcher dispatcher) {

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

            this.dispatcher.flushPendingEvents();
            if (EventDatabase.getRecordCount() != 0
                    && (this.dispatcher.uploadFuture == null || this.dispatcher.uploadFuture.isDone())) {
                this.dispatcher.uploadFuture = this.dispatcher.uploadExecutor.submit(new UploadTask(this.dispatcher));
            }
        }
    }
}
