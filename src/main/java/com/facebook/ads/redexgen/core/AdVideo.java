package com.facebook.ads.redexgen.core;

import java.io.Serializable;

/**
 * A video of an ad, known by its URL.
 */
public final class AdVideo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String url;

    /**
     * Empty URL when the entry has no video object, as AdEntry passes urlOf's result.
     */
    public AdVideo(String url) {
        this.url = url;
    }
}
