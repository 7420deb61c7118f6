package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

/**
 * A file of the older disk cache, the one LegacyFileCache fronts.
 */
public final class DiskEntry extends CachedResource {
    public DiskEntry(String fileUrl) {
        super(fileUrl);
    }

    /**
     * Same content as getContent under this name; it may be null.
     */
    @Nullable
    public final byte[] getBytes() {
        return getContent();
    }
}
