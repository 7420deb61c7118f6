package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.redexgen.core.DynamicLoaderImpl;

/**
 * Hands out the loader of the SDK's internal parts; the internals ship with the app, so there is
 * one loader for the process.
 */
public final class DynamicLoaderFactory {
    /**
     * Made once, when the class first loads.
     */
    private static final DynamicLoader LOADER = new DynamicLoaderImpl();

    private DynamicLoaderFactory() {
    }

    /**
     * The context is ignored: every call, even with null, gets the same loader.
     */
    public static DynamicLoader makeLoader(Context context) {
        return LOADER;
    }
}
