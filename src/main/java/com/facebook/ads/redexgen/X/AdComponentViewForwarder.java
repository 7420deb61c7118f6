/*
 * Forwards each window callback to the delegate set by setDelegate, and drops callbacks while none
 * is set. The delegate is itself a forwarder, so calls can pass along a chain until an object with
 * no delegate, or a subclass override, handles them.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.internal.api.AdComponentViewApi;

/**
 * A public view's callbacks, handed on to the one delegate bound through setDelegate.
 */
public class AdComponentViewForwarder implements AdComponentViewApi {
    @Nullable
    private AdComponentViewForwarder delegate;

    /**
     * Replacing the delegate redirects the callbacks that follow, and passing null stops them.
     */
    public final void setDelegate(AdComponentViewForwarder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedToWindow() {
        if (this.delegate != null) {
            this.delegate.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.delegate != null) {
            this.delegate.onDetachedFromWindow();
        }
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        if (this.delegate != null) {
            this.delegate.onVisibilityChanged(view, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (this.delegate != null) {
            this.delegate.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
