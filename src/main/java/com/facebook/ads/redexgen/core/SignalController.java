/*
 * Runs a repeating ScheduledCheck on the shared background looper while an accepted result is
 * current, and stops it when STOPPED arrives. onEventChanged ignores a result equal to the current
 * one, and the active flag keeps a second schedule from starting while one is running. The static
 * getters let ScheduledCheck reach the handler, task, config and logger it needs to repost itself.
 */
package com.facebook.ads.redexgen.core;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class SignalController implements SignalListener {
    private ResultCode currentEvent;
    private HandlerWrapper handler;
    private final AdConfig config;
    private final EventLogger eventLogger;
    private SafeRunnable task;
    private final AtomicBoolean active = new AtomicBoolean();

    public SignalController(AdConfig config, EventLogger eventLogger) {
        this.config = config;
        this.eventLogger = eventLogger;
    }

    public static AdConfig getConfig(SignalController signalController) {
        return signalController.config;
    }

    public static EventLogger getEventLogger(SignalController signalController) {
        return signalController.eventLogger;
    }

    public static HandlerWrapper getHandler(SignalController signalController) {
        return signalController.handler;
    }

    public static SafeRunnable getTask(SignalController signalController) {
        return signalController.task;
    }

    /**
     * Does nothing unless a task exists and a run is active.
     */
    private final synchronized void stopSignal() {
        // removeCallbacks drops pending posts of the task. Clearing active then lets a later
        // startSignal begin a new schedule.
        if (this.task != null && this.active.get()) {
            this.handler.removeCallbacks(this.task);
            this.eventLogger.logStop();
            this.active.compareAndSet(true, false);
        }
    }

    public final synchronized void startSignal(ResultCode result) {
        // Starts only when no schedule is active, the result is non-null, the config is enabled
        // and AdUtils accepts the result.
        if (!this.active.get() && result != null && this.config.isEnabled() && AdUtils.isAcceptedResult(result)) {
            // A new handler and task are made on each start, and ScheduledCheck reads them through
            // the getters each time it runs.
            this.handler = new HandlerWrapper(BackgroundThreadHolder.getInstance().getThread().getLooper());
            this.currentEvent = result;
            this.task = new SafeRunnable(new ScheduledCheck(this, result));
            this.eventLogger.logStart(result);
            this.handler.post(this.task);
            this.active.compareAndSet(false, true);
        }
    }

    @Override // com.facebook.ads.redexgen.core.SignalListener
    public final synchronized void onEventChanged(ResultCode result) {
        // currentEvent is updated even when startSignal then declines, so the same result arriving
        // again is ignored and does not retry.
        if (this.currentEvent != result) {
            this.currentEvent = result;
            if (result == ResultCode.STOPPED) {
                stopSignal();
            } else {
                startSignal(result);
            }
        }
    }
}
