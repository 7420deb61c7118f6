package com.facebook.ads.internal.api;

/**
 * The implementation behind a public NativeAdLayout.
 */
public interface NativeAdLayoutApi {
}
