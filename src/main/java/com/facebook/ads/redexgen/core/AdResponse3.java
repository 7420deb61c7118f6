package com.facebook.ads.redexgen.core;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A single ad answered on its own rather than in a bundle: the bundle's fields and one entry's
 * image, video and segments, read from the same keys.
 */
public final class AdResponse3 implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String requestId;
    private final String title;
    private final int height;
    private final AdImage image;
    private final String placementId;
    private final AdPicture picture;
    private final AdVideo video;
    private final AdMedia media;
    private final AdCallToAction callToAction;
    private final MediaInfo mediaInfo;
    private final AdSegments segments;

    private AdResponse3(JSONObject json, String requestId) {
        this.requestId = requestId;
        this.title = json.optString("title");
        this.height = json.optInt("height");
        this.image = AdImage.fromJson(json.optJSONObject("image"));
        this.placementId = json.optString("placement_id");
        this.picture = new AdPicture(AdDataBundle.urlOf(json, "picture"));
        this.video = new AdVideo(AdDataBundle.urlOf(json, "video"));
        this.media = new AdMedia(AdDataBundle.urlOf(json, "media"));
        this.callToAction = new AdCallToAction(json.optString("call_to_action"));
        this.mediaInfo = new MediaInfo(json.optString("sponsor"), json.optString("caption"));
        this.segments = new AdSegments(json.optJSONArray("segments"));
    }

    public static AdResponse3 fromJson(JSONObject json, String requestId) {
        return new AdResponse3(json, requestId);
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Files of the ad are cached under its request id.
     */
    public final String getCacheUrl() {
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
