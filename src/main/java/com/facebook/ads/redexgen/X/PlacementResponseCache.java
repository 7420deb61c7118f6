package com.facebook.ads.redexgen.X;

import java.util.HashMap;
import java.util.Map;

// Per placement: when its last response came (markResponseTime), how long a repeat load must wait
// (setCacheDuration, from the placement's config) and the last body kept for reuse (cacheBody). A
// load inside that wait (isCacheFresh) reuses the kept body (getCachedBody) instead of sending a
// request.
public final class PlacementResponseCache {
    /**
     * All three maps share the placement-id key and the class lock. Entries are never removed, so
     * they grow with the number of placements.
     */
    private static final Map<String, Long> responseTimes = new HashMap<>();
    private static final Map<String, Long> cacheDurations = new HashMap<>();
    private static final Map<String, String> cachedBodies = new HashMap<>();

    private PlacementResponseCache() {
    }

    private static String cacheKey(AdRequestSettings request) {
        return request.getPlacementId();
    }

    public static synchronized String getCachedBody(AdRequestSettings request) {
        return cachedBodies.get(cacheKey(request));
    }

    public static synchronized void setCacheDuration(long waitMillis, AdRequestSettings request) {
        cacheDurations.put(cacheKey(request), waitMillis);
    }

    public static synchronized void markResponseTime(AdRequestSettings request) {
        responseTimes.put(cacheKey(request), System.currentTimeMillis());
    }

    public static synchronized void cacheBody(String body, AdRequestSettings request) {
        cachedBodies.put(cacheKey(request), body);
    }

    public static synchronized boolean isCacheFresh(AdRequestSettings request) {
        Long last = responseTimes.get(cacheKey(request));
        Long wait = cacheDurations.get(cacheKey(request));
        // The test is strict: with a wait of 60000 and a response 60000 ms ago, the cache is
        // stale. A missing time or duration also counts as stale.
        return last != null && wait != null && System.currentTimeMillis() - last < wait;
    }
}
