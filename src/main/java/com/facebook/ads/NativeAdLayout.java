package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.NativeAdLayoutApi;

/**
 * The layout that holds a native ad's views.
 */
public class NativeAdLayout extends FrameLayout {
    /**
     * Builds the frame from the context; the layout keeps no state of its own.
     */
    public NativeAdLayout(Context context, NativeAdLayoutApi api) {
        super(context);
    }
}
