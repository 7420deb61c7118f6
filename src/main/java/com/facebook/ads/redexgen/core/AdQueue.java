/*
 * Holds the ad items fetched for one placement, along with its placement config and its placement
 * and request ids, and hands the items out one at a time through a cursor. addItem appends to the
 * list, and nextItem returns the item at the cursor and then moves the cursor forward.
 * getPreviousItemId reads the item just handed out. Expiry is the config's creation time plus its
 * TTL, and isExpired compares that against WallClock.now().
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.AdItem;
import com.facebook.ads.redexgen.X.WallClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdQueue {
    private List<AdItem> items = new ArrayList<>();
    private PlacementConfig config;
    /**
     * Index of the next item nextItem will return, which equals the number of items already handed
     * out. It only ever increases.
     */
    private int cursor = 0;
    @Nullable private String placementId;
    @Nullable private String requestId;

    public AdQueue(PlacementConfig config, @Nullable String placementId, @Nullable String requestId) {
        this.config = config;
        this.placementId = placementId;
        this.requestId = requestId;
    }

    public int size() {
        return this.items.size();
    }

    public long getExpiryTime() {
        boolean configExists = this.config != null;
        if (configExists) {
            // For example, createdAt 1,000,000 ms with a TTL of 3600 s gives 1,000,000 + 3,600,000
            // = 4,600,000. The value -1 marks a missing config.
            return this.config.getCreatedAtMillis() + this.config.getTtlMillis();
        }
        return -1L;
    }

    public AdItem nextItem() {
        boolean hasNextItem = this.cursor < this.items.size();
        if (hasNextItem) {
            // The post-increment returns the item at the current index and then advances the
            // cursor. Once the cursor reaches size(), every later call returns null.
            return this.items.get(this.cursor++);
        }
        return null;
    }

    public PlacementConfig getConfig() {
        return this.config;
    }

    @Nullable
    public String getRequestId() {
        return this.requestId;
    }

    @Nullable
    public String getPreviousItemId() {
        // cursor - 1 is the index of the item most recently returned by nextItem. Before the first
        // nextItem call the cursor is 0, so the result is null.
        if (this.cursor > 0 && this.cursor <= this.items.size()) {
            return this.items.get(this.cursor - 1).getData().optString(unpackString(0, 2, 103));
        }
        return null;
    }

    @Nullable
    public String getPlacementId() {
        return this.placementId;
    }

    public void addItem(AdItem item) {
        this.items.add(item);
    }

    // Without a config the queue counts as expired.
    public boolean isExpired() {
        boolean configExists = this.config != null;
        boolean noConfig = !configExists;
        // The comparison is strict, so at exactly createdAt + TTL the queue still counts as live.
        if (noConfig || WallClock.now() > this.config.getCreatedAtMillis() + this.config.getTtlMillis()) {
            return true;
        }
        return false;
    }
    private static byte[] packedBytes;
    static {
        packedBytes = new byte[]{53, 34};
    }
    // Decodes an obfuscated string from packedBytes.
    private static String unpackString(int start, int length, int key){
        // copyOfRange makes a copy of the slice, so the shared packedBytes array is never changed.
        // Each copied byte is XORed with the key and with 49.
        byte[] src = Arrays.copyOfRange(packedBytes, start, start + length);
        char raw;
        for(int i = 0; i < src.length; ++i) {
            raw = (char)src[i];
            raw = (char)(raw ^ key ^ 49);
            src[i] = (byte)raw;
        }
        return new String(src);}
}
