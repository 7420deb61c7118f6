package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;

/**
 * One loaded ad: its id and the texts and image URLs of its data.
 */
public final class LoadedAd {
    private final String id;
    private JSONObject data;
    @Nullable
    private List<InternalNativeAd> childAds;
    private int shownChildIndex;
    private final AdItem item;

    public LoadedAd(AdItem item) {
        this.id = item.getId();
        this.data = item.getData();
        this.item = item;
    }

    /**
     * Requests the ad's trackers of the event type.
     */
    public final void trackEvent(Context context, TrackerEventType eventType) {
        this.item.sendTrackers(context, eventType);
    }

    /**
     * The value under the key in the ad's data, or null.
     */
    @Nullable
    public final String getValue(String key) {
        // A missing key or a JSON null gives null. Other values come back as their string form, so
        // the number 3 gives "3".
        return this.data.isNull(key) ? null : this.data.optString(key);
    }

    public final String getId() {
        return this.id;
    }

    /**
     * The child ads of a multi-ad unit, or null for a single ad.
     */
    @Nullable
    public final Iterable<InternalNativeAd> getChildAds() {
        return this.childAds;
    }

    /**
     * Releases the ad's data.
     */
    public final void release() {
        // After release, getValue gives null for every key and getChildAds gives null. The id and
        // the item are kept, so trackEvent still works.
        this.data = new JSONObject();
        this.childAds = null;
    }

    /**
     * The child ad now shown.
     */
    public final void setShownChildIndex(int index) {
        this.shownChildIndex = index;
    }
}
