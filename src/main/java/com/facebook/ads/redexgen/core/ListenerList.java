/*
 * Keeps SignalListener instances and forwards each ResultCode to all of them, in the order they
 * were added.
 */
package com.facebook.ads.redexgen.core;

import java.util.ArrayList;
import java.util.List;

public final class ListenerList {
    private final List<SignalListener> listeners = new ArrayList<>();

    public final void addListener(SignalListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Listeners are not deduplicated, so one added twice is notified twice per dispatch.
     */
    public final void dispatchEvent(ResultCode result) {
        for (SignalListener listener : this.listeners) {
            listener.onEventChanged(result);
        }
    }
}
