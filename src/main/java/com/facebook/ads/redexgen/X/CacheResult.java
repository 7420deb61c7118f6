package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * The outcome of a disk cache load: whether it worked, the value and the error, if any.
 */
public final class CacheResult<T> {
    /**
     * success and value are independent. BitmapFileConverter returns success with a null value
     * when decoding is off.
     */
    private final boolean success;
    @Nullable
    private final T value;
    @Nullable
    private final Throwable error;

    /**
     * Leaves error null.
     */
    public CacheResult(boolean success, @Nullable T value) {
        this(success, value, null);
    }

    public CacheResult(boolean success, @Nullable T value, @Nullable Throwable error) {
        this.success = success;
        this.value = value;
        this.error = error;
    }

    @Nullable
    public final T getValue() {
        return this.value;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
