package com.facebook.ads.internal.settings;

import android.os.Bundle;

/**
 * Settings that an app hands to init in a Bundle, copied so that the SDK's threads can read them
 * while the app's copy changes.
 */
public final class MultithreadedBundleWrapper {
    private final Bundle bundle;

    public MultithreadedBundleWrapper(Bundle bundle) {
        // A shallow copy: later puts into the app's bundle don't show here, but values inside are
        // the same objects.
        this.bundle = new Bundle(bundle);
    }

    public synchronized Bundle getBundle() {
        // Hands out a copy, so callers cannot change the stored entries.
        return new Bundle(this.bundle);
    }
}
