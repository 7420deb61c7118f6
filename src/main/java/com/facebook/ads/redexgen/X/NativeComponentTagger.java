package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.NativeAdBase;

/**
 * Tags an app's view with the native ad component it shows.
 */
public final class NativeComponentTagger {
    public static void tagView(View view, NativeAdBase.NativeComponentTag tag) {
        // Replaces any tag the view already held. The view must not be null.
        view.setTag(tag);
    }
}
