/*
 * Builds one ad entry from a JSON object, reading the image, segments, visibility, picture and
 * video once in the constructor. The fields are final, so the getters only return what was read
 * then.
 */
package com.facebook.ads.redexgen.core;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One ad of a bundle: its image, the extra segment images, its picture and video, and whether
 * it is shown.
 */
public final class AdEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private final AdImage image;
    private final AdSegments segments;
    private final boolean visible;
    private final AdPicture picture;
    private final AdVideo video;

    /**
     * The object must not be null, because every field is read from it directly.
     */
    private AdEntry(JSONObject json) {
        this.image = AdImage.fromJson(json.optJSONObject("image"));
        this.segments = new AdSegments(json.optJSONArray("segments"));
        // A missing "visible" key counts as shown, because the default passed is true.
        this.visible = json.optBoolean("visible", true);
        this.picture = new AdPicture(AdDataBundle.urlOf(json, "picture"));
        this.video = new AdVideo(AdDataBundle.urlOf(json, "video"));
    }

    /**
     * The only way to build an entry; it hands the object to the private constructor.
     */
    public static AdEntry fromJson(JSONObject json) {
        return new AdEntry(json);
    }

    public final AdImage getImage() {
        return this.image;
    }

    public final AdSegments getSegments() {
        return this.segments;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final AdPicture getPicture() {
        return this.picture;
    }

    public final AdVideo getVideo() {
        return this.video;
    }
}
