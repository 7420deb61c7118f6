/*
 * fromJson parses one JSON object into final fields. Every lookup uses an opt method, so a missing
 * key gives an empty string, 0 or null instead of an exception. The request id, maximum size,
 * reward data and user identifier are set by callers after parsing. The request id doubles as the
 * cache key returned by getCacheUrl.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.RewardData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ads of one server answer, cached together: an optional inline page URL, a picture, a
 * media file, the texts and the entries. The request id, reward data and user id are set after parsing.
 */
public final class AdDataBundle implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String placementId;
    private final String url;
    private final String title;
    private final int height;
    private final AdPicture picture;
    private final AdMedia media;
    private final AdCallToAction callToAction;
    private final MediaInfo mediaInfo;
    private final ArrayList<AdEntry> entries;
    /**
     * Null until setRequestId is called, so getRequestId and getCacheUrl return null before that.
     */
    private String requestId;
    private int maxSize;
    @Nullable
    private RewardData rewardData;
    @Nullable
    private String userIdentifier;

    private AdDataBundle(JSONObject json) {
        this.placementId = json.optString("placement_id");
        this.url = json.optString("url");
        this.title = json.optString("title");
        // optInt gives 0 when the key is missing or not a number.
        this.height = json.optInt("height");
        // Picture and media are nested objects. Example: "picture": {"url": "x"} gives x, while
        // "picture": "x", a plain string, gives "" because optJSONObject returns null.
        this.picture = new AdPicture(urlOf(json, "picture"));
        this.media = new AdMedia(urlOf(json, "media"));
        this.callToAction = new AdCallToAction(json.optString("call_to_action"));
        // MediaInfo takes the sponsor first and the caption second.
        this.mediaInfo = new MediaInfo(json.optString("sponsor"), json.optString("caption"));
        this.entries = new ArrayList<>();
        JSONArray entries = json.optJSONArray("entries");
        // A missing array leaves the list empty, and elements that are not objects are skipped.
        // Example: an array of an object, the number 5 and another object yields two entries.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                this.entries.add(AdEntry.fromJson(entry));
            }
        }
    }

    /**
     * The only way to build a bundle from outside, since the constructor is private.
     */
    public static AdDataBundle fromJson(JSONObject json, Context context) {
        return new AdDataBundle(json);
    }

    /**
     * The "url" of the object under key; empty when there is none.
     */
    static String urlOf(JSONObject json, String key) {
        JSONObject object = json.optJSONObject(key);
        return object == null ? "" : object.optString("url");
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public final void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    @Nullable
    public final RewardData getRewardData() {
        return this.rewardData;
    }

    @Nullable
    public final String getUserIdentifier() {
        return this.userIdentifier;
    }

    /**
     * Returns the bundle's own list, so changes made by a caller change the bundle.
     */
    public final List<AdEntry> getEntries() {
        return this.entries;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Files of the bundle are cached under its request id.
     */
    public final String getCacheUrl() {
        // Returns the same value as getRequestId.
        return this.requestId;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getHeight() {
        return this.height;
    }

    public final AdPicture getPicture() {
        return this.picture;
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
}
