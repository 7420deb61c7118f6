package com.facebook.ads.redexgen.X;

import java.util.HashMap;
import java.util.Map;

// Per placement: when its last response came (markResponseTime), how long a repeat load must wait
// (setCacheDuration, from the placement's config) and the last body kept for reuse (cacheBody). A
// load inside that wait (isCacheFresh) reuses the kept body (getCachedBody) instead of sending a
// request.
public final class Li {
    private static final Map<String, Long> A00 = new HashMap<>();
    private static final Map<String, Long> A01 = new HashMap<>();
    private static final Map<String, String> A03 = new HashMap<>();

    private Li() {
    }

    private static String A09(Lj request) {
        return request.A08();
    }

    public static synchronized String A02(Lj request) {
        return A03.get(A09(request));
    }

    public static synchronized void A05(long waitMillis, Lj request) {
        A01.put(A09(request), waitMillis);
    }

    public static synchronized void A06(Lj request) {
        A00.put(A09(request), System.currentTimeMillis());
    }

    public static synchronized void A07(String body, Lj request) {
        A03.put(A09(request), body);
    }

    public static synchronized boolean A08(Lj request) {
        Long last = A00.get(A09(request));
        Long wait = A01.get(A09(request));
        return last != null && wait != null && System.currentTimeMillis() - last < wait;
    }
}
