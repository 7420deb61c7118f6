/*
 * Each setter stores its value and returns the builder for chaining; build passes what is set,
 * null for any field never set, to a new MediaInfo.
 */
package com.facebook.ads.redexgen.core;

/**
 * Collects the sponsor and caption of a MediaInfo.
 */
public final class MediaInfoBuilder {
    private String sponsor;
    private String caption;

    public final MediaInfoBuilder setSponsor(String sponsor) {
        this.sponsor = sponsor;
        return this;
    }

    public final MediaInfoBuilder setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public final MediaInfo build() {
        return new MediaInfo(this.sponsor, this.caption);
    }
}
