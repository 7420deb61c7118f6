package com.facebook.ads.redexgen.X;

import com.facebook.ads.AdSettings;

// Request URLs, under the ad server address set with AdSettings.setAdServerUrl; null while unset.
public final class AdServerUrls {
    private AdServerUrls() {
    }

    // Ad requests
    public static String getAdsUrl() {
        return buildUrl("/ads");
    }

    /**
     * Drops one trailing slash from the base so the join has a single slash. Only one slash is
     * removed.
     */
    private static String buildUrl(String path) {
        String base = AdSettings.getAdServerUrl();
        if (base == null) {
            return null;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + path : base + path;
    }

    // Prefetch config requests
    public static String getPrefetchUrl() {
        return buildUrl("/prefetch");
    }
}
