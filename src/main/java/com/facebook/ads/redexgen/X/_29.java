package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import org.json.JSONObject;

import java.util.List;

/**
 * One loaded ad: its id and the texts and image URLs of its data.
 */
public final class _29 {
    private final String A00;
    private JSONObject A01;
    @Nullable
    private List<InternalNativeAd> A02;
    private int A03;
    private final AdItem A04;

    public _29(AdItem item) {
        this.A00 = item.getId();
        this.A01 = item.getData();
        this.A04 = item;
    }

    /**
     * Requests the ad's trackers of the event type.
     */
    public final void A0W(Context context, TrackerEventType eventType) {
        this.A04.sendTrackers(context, eventType);
    }

    /**
     * The value under the key in the ad's data, or null.
     */
    @Nullable
    public final String A00(String key) {
        return this.A01.isNull(key) ? null : this.A01.optString(key);
    }

    public final String A0C() {
        return this.A00;
    }

    /**
     * The child ads of a multi-ad unit, or null for a single ad.
     */
    @Nullable
    public final Iterable<InternalNativeAd> A0T() {
        return this.A02;
    }

    /**
     * Releases the ad's data.
     */
    public final void A0U() {
        this.A01 = new JSONObject();
        this.A02 = null;
    }

    /**
     * The child ad now shown.
     */
    public final void A0V(int index) {
        this.A03 = index;
    }
}
