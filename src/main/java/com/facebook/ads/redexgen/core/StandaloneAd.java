package com.facebook.ads.redexgen.core;

/**
 * A single ad answered on its own rather than in a bundle: the bundle's fields and one entry's
 * image, video and segments.
 */
public final class StandaloneAd {
    /**
     * requestId also serves as the cache key that getCacheUrl returns.
     */
    private String requestId;
    private String title;
    private int height;
    private AdImage image;
    private String placementId;
    private AdPicture picture;
    private AdVideo video;
    private AdMedia media;
    private AdCallToAction callToAction;
    private MediaInfo mediaInfo;
    private AdSegments segments;

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Files of the ad are cached under its request id.
     */
    public final String getCacheUrl() {
        // Returns the same value as getRequestId. Changing this key means files cached under the
        // old one are no longer found.
        return this.requestId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getHeight() {
        return this.height;
    }

    public final AdImage getImage() {
        return this.image;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public final AdPicture getPicture() {
        return this.picture;
    }

    public final AdVideo getVideo() {
        return this.video;
    }

    public final AdMedia getMedia() {
        return this.media;
    }

    public final AdCallToAction getCallToAction() {
        return this.callToAction;
    }

    public final MediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    public final AdSegments getSegments() {
        return this.segments;
    }
}
