/*
 * Holds an attribute object that the process's loader creates at construction; the factory does
 * not read its context, so null is accepted.
 */
package com.facebook.ads;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * The look of a rendered native ad.
 */
public class NativeAdViewAttributes {
    private final Object mInternalAttributes =
            DynamicLoaderFactory.makeLoader(null).createNativeAdViewAttributes();

    public Object getInternalAttributes() {
        return this.mInternalAttributes;
    }
}
