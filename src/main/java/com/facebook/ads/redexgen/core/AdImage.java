package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An ad's image: URL and size, the URL of a video shown in its place, and the page config that
 * makes it a page or video ad.
 */
public final class AdImage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String url;
    private final int width;
    private final int height;
    /**
     * Empty, not null, when there is no video_url key.
     */
    private final String videoUrl;
    @Nullable
    private final AdPageConfig config;

    private AdImage(String url, int width, int height, String videoUrl, @Nullable AdPageConfig config) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.videoUrl = videoUrl;
        this.config = config;
    }

    /**
     * A null object gives an image with no URL and size 0.
     */
    public static AdImage fromJson(@Nullable JSONObject json) {
        // With the empty object, AdPageConfig.fromJson finds no page object, and the config is
        // null too.
        if (json == null) {
            json = new JSONObject();
        }
        // The config gets the whole image object, since its width is read from this level.
        return new AdImage(json.optString("url"), json.optInt("width"), json.optInt("height"),
                json.optString("video_url"), AdPageConfig.fromJson(json));
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * The page config when the image stands for a page or video; null otherwise.
     */
    @Nullable
    public final AdPageConfig getVideo() {
        // Returns the same object as getConfig.
        return this.config;
    }

    @Nullable
    public final AdPageConfig getConfig() {
        return this.config;
    }
}
