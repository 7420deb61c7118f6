package com.facebook.ads.internal.api;

import android.view.View;

import com.facebook.ads.NativeAdBase;

/**
 * Marks an app's view as one component of a native ad.
 */
public interface NativeComponentTagApi {
    /**
     * tag names which part of the ad, such as title or icon, the view shows.
     */
    void tagView(View view, NativeAdBase.NativeComponentTag tag);
}
