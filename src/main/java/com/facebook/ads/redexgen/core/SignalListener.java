package com.facebook.ads.redexgen.core;

/**
 * Told of each ResultCode that ListenerList dispatches.
 */
public interface SignalListener {
    /**
     * Implementations receive every dispatched code and must filter out any they ignore.
     */
    void onEventChanged(ResultCode result);
}
