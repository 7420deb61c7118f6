/*
 * Each setter stores one text and returns the builder, so calls can be chained. build passes all
 * six texts to AdTextInfo in its constructor's order.
 */
package com.facebook.ads.redexgen.core;

/**
 * Collects the texts of an AdTextInfo; an unset text stays null.
 */
public final class AdTextInfoBuilder {
    private String title;
    private String subtitle;
    private String footer;
    private String headline;
    private String body;
    private String url;

    public final AdTextInfoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final AdTextInfoBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final AdTextInfoBuilder setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public final AdTextInfoBuilder setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public final AdTextInfoBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public final AdTextInfoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Each call makes a new AdTextInfo from the current values. Setters called later do not change
     * one already built, because AdTextInfo copies the values into final fields.
     */
    public final AdTextInfo build() {
        return new AdTextInfo(this.title, this.subtitle, this.footer, this.headline, this.body, this.url);
    }
}
