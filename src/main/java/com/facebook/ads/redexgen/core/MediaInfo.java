package com.facebook.ads.redexgen.core;

import java.io.Serializable;

/**
 * Who sponsors an ad's media and its caption.
 */
public final class MediaInfo implements Serializable {
    /**
     * A different value makes copies serialized under 1 fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private final String sponsor;
    private final String caption;

    public MediaInfo(String sponsor, String caption) {
        this.sponsor = sponsor;
        this.caption = caption;
    }
}
