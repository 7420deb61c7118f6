/*
 * Pairs a key with an API level range and reports whether the running device falls inside it. An
 * invalid range makes the key unsupported on every device.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class BundledSignalMetadata<T> {
    private final T key;
    private final int minSdk;
    private final int maxSdk;

    public BundledSignalMetadata(T key, int minSdk, int maxSdk) {
        this.key = key;
        this.minSdk = minSdk;
        this.maxSdk = maxSdk;
    }

    // The SDK range must be positive, bounded and non-empty.
    private boolean isRangeValid() {
        if (this.minSdk <= 0 || this.minSdk >= 9999 || this.maxSdk <= 0 || this.maxSdk >= 10000 || this.minSdk >= this.maxSdk) {
            return false;
        }
        return true;
    }

    public final boolean isSupportedOnDevice() {
        // The range is half-open. With minSdk 21 and maxSdk 29, API levels 21 through 28 qualify
        // and 29 does not.
        if (isRangeValid() && Build.VERSION.SDK_INT >= this.minSdk && Build.VERSION.SDK_INT < this.maxSdk) {
            return true;
        }
        return false;
    }

    public final T getKey() {
        return this.key;
    }
}
