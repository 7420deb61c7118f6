package com.facebook.ads.redexgen.core;

import java.io.Serializable;

/**
 * A media file of an ad, known by its URL.
 */
public final class AdMedia implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String url;

    /**
     * The URL may be empty, as AdDataBundle passes an empty string when there is no media object.
     */
    public AdMedia(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
