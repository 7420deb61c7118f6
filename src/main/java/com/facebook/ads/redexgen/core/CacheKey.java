package com.facebook.ads.redexgen.core;

/**
 * Names one cache job for the downloader and its log: the request id and the placement.
 */
public final class CacheKey {
    public final String requestId;
    public final String placementId;

    /**
     * Both ids are stored as given, with no null check.
     */
    public CacheKey(String requestId, String placementId) {
        this.requestId = requestId;
        this.placementId = placementId;
    }
}
