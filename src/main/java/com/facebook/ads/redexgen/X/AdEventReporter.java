package com.facebook.ads.redexgen.X;

import java.util.Map;

/**
 * Sends one ad event: a name (a tracker URL for beacons) and its data.
 */
public interface AdEventReporter {
    /**
     * Each call sends one event; AdItem passes a fresh empty map for each URL.
     */
    void A4F(String eventName, Map<String, String> extraData);
}
