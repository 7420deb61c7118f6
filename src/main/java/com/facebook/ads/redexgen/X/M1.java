package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdSettings;

// Request URLs, under the ad server address set with AdSettings.setAdServerUrl; null while unset.
public final class M1 {
    private M1() {
    }

    // Ad requests
    public static String A00() {
        return A01("/ads");
    }

    private static String A01(String path) {
        String base = AdSettings.getAdServerUrl();
        if (base == null) {
            return null;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + path : base + path;
    }

    // Prefetch config requests
    public static String A02() {
        return A01("/prefetch");
    }
}
