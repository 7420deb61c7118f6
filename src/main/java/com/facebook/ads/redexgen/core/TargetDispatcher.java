/*
 * Casts each incoming Event to NoOpRecord and flushes the target without reading the event. An
 * event of any other type throws ClassCastException.
 */
package com.facebook.ads.redexgen.core;

/** Dispatcher that flushes its target whenever an event arrives. */
public final class TargetDispatcher extends BaseDispatcher {

    public final DispatchTarget target;

    public TargetDispatcher(DispatchTarget dispatchTarget) {
        super();
        target = dispatchTarget;
    }

    @Override
    public final void dispatch(Event event) {
        dispatch((NoOpRecord) event);
    }

    private final void dispatch(NoOpRecord record) {
        target.flush();
    }
}
