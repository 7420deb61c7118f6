package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.internal.api.AdComponentViewApi;

/**
 * A public view's callbacks, handed on to the one delegate bound through setDelegate.
 */
public class _8e implements AdComponentViewApi {
    @Nullable
    private _8e A00;

    public final void A00(_8e delegate) {
        this.A00 = delegate;
    }

    @Override
    public void onAttachedToWindow() {
        if (this.A00 != null) {
            this.A00.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (this.A00 != null) {
            this.A00.onDetachedFromWindow();
        }
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        if (this.A00 != null) {
            this.A00.onVisibilityChanged(view, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (this.A00 != null) {
            this.A00.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
