/*
 * Expand and collapse both go through transition, which picks an animated or an immediate path.
 * The animated path builds a ValueAnimator that feeds each height to a HeightUpdateListener, sets
 * a transient SHOWING or HIDING state, and attaches an end listener. The immediate path sets the
 * height and the final state directly. The static accessors expose the private animator, view,
 * state and the collapse and expand steps to other classes such as those listeners.
 */
package com.facebook.ads.redexgen.core;

import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's layout height between a collapsed and an expanded value and tracks the
 * resulting TransitionState.
 */
public final class ExpandAnimator implements ViewTransition {
    /**
     * Not final: setExpandedHeight changes it, and the new value takes effect on the next expand
     * or collapse.
     */
    private int expandedHeight;
    @Nullable
    private ValueAnimator animator;
    private final int collapsedHeight;
    private final View view;
    /**
     * Starts as HIDDEN whatever the view's actual height is, so the first transition decides the
     * real state.
     */
    private TransitionState state = TransitionState.HIDDEN;
    private final int duration;

    public ExpandAnimator(View view, int duration, int expandedHeight, int collapsedHeight) {
        this.view = view;
        this.duration = duration;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
    }

    private ValueAnimator createAnimator(int from, int to, View view) {
        // Runs from the first height to the second over duration milliseconds. The update listener
        // receives both this object and the view.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(this.duration);
        animator.addUpdateListener(new HeightUpdateListener(this, view));
        return animator;
    }

    public static ValueAnimator getAnimator(ExpandAnimator expandAnimator) {
        return expandAnimator.animator;
    }

    public static ValueAnimator setAnimator(ExpandAnimator expandAnimator, ValueAnimator valueAnimator) {
        expandAnimator.animator = valueAnimator;
        return valueAnimator;
    }

    public static View getView(ExpandAnimator expandAnimator) {
        return expandAnimator.view;
    }

    public static TransitionState setState(ExpandAnimator expandAnimator, TransitionState transitionState) {
        expandAnimator.state = transitionState;
        return transitionState;
    }

    public static void runCollapse(ExpandAnimator expandAnimator, boolean animated) {
        expandAnimator.collapse(animated);
    }

    public static void runExpand(ExpandAnimator expandAnimator, boolean animated) {
        expandAnimator.expand(animated);
    }

    private void collapse(boolean animated) {
        if (animated) {
            // The state becomes HIDING before the animation starts, so getState reports the
            // transition while it is in progress.
            this.state = TransitionState.HIDING;
            // Collapse always starts from expandedHeight. For example, with expanded 300 and
            // collapsed 0, the height goes 300 to 0 even if the view was mid-expansion.
            this.animator = createAnimator(this.expandedHeight, this.collapsedHeight, this.view);
            this.animator.addListener(new AnimationCleanupListener(this));
            this.animator.start();
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = this.collapsedHeight;
        this.view.setLayoutParams(layoutParams);
        // On the immediate path the view is hidden after its height is set, and the state jumps
        // straight to HIDDEN.
        DeviceDisplay.hideView(this.view);
        this.state = TransitionState.HIDDEN;
    }

    private void expand(boolean animated) {
        // The view is shown before any animation starts, so the growing height is visible from the
        // first frame.
        DeviceDisplay.showView(this.view);
        if (animated) {
            this.state = TransitionState.SHOWING;
            this.animator = createAnimator(this.collapsedHeight, this.expandedHeight, this.view);
            this.animator.addListener(new AnimationResetListener(this));
            this.animator.start();
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = this.expandedHeight;
        this.view.setLayoutParams(layoutParams);
        // No SHOWING step here, since no animation runs.
        this.state = TransitionState.SHOWN;
    }

    public final void setExpandedHeight(int height) {
        // Only stored. A view already expanded keeps its current height until the next transition.
        this.expandedHeight = height;
    }

    @Override // com.facebook.ads.redexgen.core.ViewTransition
    public final void transition(boolean animated, boolean hide) {
        // hide picks collapse (true) or expand (false); animated picks animated or immediate.
        if (hide) {
            collapse(animated);
        } else {
            expand(animated);
        }
    }

    @Override // com.facebook.ads.redexgen.core.ViewTransition
    public final TransitionState getState() {
        return this.state;
    }

    @Override // com.facebook.ads.redexgen.core.ViewTransition
    public final void cancel() {
        // Copied to a local before the null check. This only cancels the animator; it does not set
        // the state itself.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }
}
