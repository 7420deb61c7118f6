package com.facebook.ads.internal.api;

import android.view.View;

/**
 * The view callbacks a public ad view hands on to its implementation.
 */
public interface AdComponentViewApi {
    void onAttachedToWindow();

    void onDetachedFromWindow();

    /**
     * visibility is one of View's VISIBLE, INVISIBLE or GONE values.
     */
    void onVisibilityChanged(View view, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);
}
