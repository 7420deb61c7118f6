package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

/**
 * One image to fetch: its URL, the size to decode it to (-1 for the image's own), the request
 * and placement it belongs to, and a label naming who asked.
 */
public final class BitmapRequest {
    public final String url;
    public final int width;
    public final int height;
    public final String requestId;
    public final String placementId;
    /**
     * The constructor sets neither label nor spanState; label is null until assigned.
     */
    public String label;
    @Nullable
    public SpanState spanState;

    public BitmapRequest(String url, int width, int height, String requestId, String placementId) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.requestId = requestId;
        this.placementId = placementId;
    }
}
