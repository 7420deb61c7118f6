package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * The outcome of a disk cache load: whether it worked, the value and the error, if any.
 */
public final class _0v<T> {
    private final boolean A00;
    @Nullable
    private final T A01;
    @Nullable
    private final Throwable A02;

    public _0v(boolean success, @Nullable T value) {
        this(success, value, null);
    }

    public _0v(boolean success, @Nullable T value, @Nullable Throwable error) {
        this.A00 = success;
        this.A01 = value;
        this.A02 = error;
    }

    @Nullable
    public final T A00() {
        return this.A01;
    }

    public final boolean A01() {
        return this.A00;
    }
}
