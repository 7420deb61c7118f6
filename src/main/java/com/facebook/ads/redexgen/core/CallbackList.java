/*
 * Holds SignalCallback instances and invokes each one, in the order added, whenever dispatchAll
 * runs.
 */
package com.facebook.ads.redexgen.core;

import java.util.ArrayList;
import java.util.List;

public final class CallbackList {
    private final List<SignalCallback> callbacks = new ArrayList<>();

    /**
     * A callback added twice runs twice, since the list does no duplicate check.
     */
    public final void dispatchAll() {
        for (SignalCallback callback : this.callbacks) {
            callback.invoke();
        }
    }

    public final void addCallback(SignalCallback callback) {
        this.callbacks.add(callback);
    }
}
