package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.protocol.AdPlacementType;

/**
 * One request for a rewarded video: what it is for, where it plays from, and its bid.
 */
public final class AdLoadRequest {
    public final Context context;
    public final AdFormat format;
    public final AdPlacementType placementType;
    public final AdNetworkType networkType;
    private final int position;
    /**
     * preload, placementId and extraData are public; setters and direct writes change the same
     * fields.
     */
    public boolean preload;
    /**
     * Null until set; only extraData is marked nullable.
     */
    public String placementId;
    @Nullable
    public String extraData;

    /**
     * Only the position and the four fields passed here are fixed after construction.
     */
    public AdLoadRequest(Context context, AdFormat format, AdPlacementType placementType, AdNetworkType networkType, int position) {
        this.context = context;
        this.format = format;
        this.placementType = placementType;
        this.networkType = networkType;
        this.position = position;
    }

    public final void setPreload(boolean preload) {
        this.preload = preload;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setExtraData(@Nullable String extraData) {
        this.extraData = extraData;
    }

    /**
     * The position, in milliseconds, that the video starts from.
     */
    public final int getPosition() {
        return this.position;
    }
}
