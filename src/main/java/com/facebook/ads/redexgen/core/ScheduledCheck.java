/*
 * Logs a scheduled check for the result it was built with, then reposts the controller's task
 * after the configured interval, so the check repeats until the controller removes its callbacks.
 */
package com.facebook.ads.redexgen.core;

import java.util.concurrent.TimeUnit;

public final class ScheduledCheck implements Runnable {
    public final SignalController owner;
    private ResultCode event;

    public ScheduledCheck(SignalController owner, ResultCode event) {
        this.owner = owner;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignalController.getEventLogger(this.owner).log(SignalEventType.SCHEDULED_CHECK, this.event, null);
        // The interval is read fresh on each run and converted from seconds to milliseconds, so 30
        // gives a 30000 ms delay.
        SignalController.getHandler(this.owner).postDelayed(SignalController.getTask(this.owner), TimeUnit.SECONDS.toMillis(SignalController.getConfig(this.owner).getCheckIntervalSeconds()));
    }
}
