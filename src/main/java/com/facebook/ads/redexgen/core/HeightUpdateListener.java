/*
 * Listens to a ValueAnimator and, on each frame, copies its current value into the view's layout
 * height.
 */
package com.facebook.ads.redexgen.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Writes each animated value of an ExpandAnimator into the view's layout height.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandAnimator expandAnimator;
    public final View view;

    public HeightUpdateListener(ExpandAnimator expandAnimator, View view) {
        this.expandAnimator = expandAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The cast assumes the animator produces Integer values, as an int animator does. A float
        // animator would make this throw ClassCastException.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        // Setting the params back makes the view request a new layout. Changing the height field
        // alone would not resize the view on screen.
        this.view.setLayoutParams(layoutParams);
    }
}
