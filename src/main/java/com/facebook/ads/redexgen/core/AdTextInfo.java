package com.facebook.ads.redexgen.core;

/**
 * The texts of an ad, as AdJsonParser reads them; built by AdTextInfoBuilder.
 */
public final class AdTextInfo {
    private final String title;
    private final String subtitle;
    private final String footer;
    private final String headline;
    private final String body;
    private final String url;

    /**
     * Package-private, so outside this package instances come only from AdTextInfoBuilder. Any
     * text may be null.
     */
    AdTextInfo(String title, String subtitle, String footer, String headline, String body, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.headline = headline;
        this.body = body;
        this.url = url;
    }
}
