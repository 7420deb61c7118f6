/*
 * transition(animated, hide) runs a hide or show either at once or through the view's property
 * animator, and records the state at each step. cancel stops a running animation. The static
 * accessors give other classes in the package read and write access to the view, the animator and
 * the state.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades a view in and out and tracks the resulting TransitionState. With hideView set, a hidden view
 * is also taken out of layout.
 */
public final class FadeTransition implements ViewTransition {
    private final View view;
    private final int duration;
    private final boolean hideView;
    @Nullable
    private ViewPropertyAnimator animator;
    /**
     * Starts at SHOWN, on the assumption that the view is visible with full alpha when it is
     * wrapped.
     */
    private TransitionState state = TransitionState.SHOWN;

    public FadeTransition(View view, int duration, boolean hideView) {
        this.view = view;
        this.duration = duration;
        this.hideView = hideView;
    }

    public static boolean shouldHideView(FadeTransition transition) {
        return transition.hideView;
    }

    public static View getView(FadeTransition transition) {
        return transition.view;
    }

    /**
     * Returns the state it stores, so a caller can assign and use it in one expression.
     */
    public static TransitionState setState(FadeTransition transition, TransitionState state) {
        transition.state = state;
        return state;
    }

    @Nullable
    public static ViewPropertyAnimator getAnimator(FadeTransition transition) {
        return transition.animator;
    }

    public static ViewPropertyAnimator setAnimator(FadeTransition transition, @Nullable ViewPropertyAnimator animator) {
        transition.animator = animator;
        return animator;
    }

    @Override
    public final void transition(boolean animated, boolean hide) {
        if (hide) {
            if (animated) {
                // setListener(null) is needed because view.animate() returns the same animator for
                // a view each time. Without it, the ViewAnimationListener left from a show would
                // also fire at the end of this hide. withEndAction does not run on cancel, so a
                // cancelled hide stays in HIDING.
                this.state = TransitionState.HIDING;
                // An animated hide ends as an immediate one does.
                this.animator = this.view.animate().alpha(0.0f).setDuration(this.duration).setListener(null)
                        .withEndAction(() -> transition(false, true));
                return;
            }
            // Nothing is animating after an immediate hide, so the reference is dropped.
            this.animator = null;
            this.view.setAlpha(0.0f);
            if (this.hideView) {
                DeviceDisplay.hideView(this.view);
            }
            this.state = TransitionState.HIDDEN;
            return;
        }
        // The view is made visible before fading in. After a hide with hideView set it would be
        // GONE, and the fade could not be seen.
        DeviceDisplay.showView(this.view);
        if (animated) {
            this.state = TransitionState.SHOWING;
            this.animator = this.view.animate().alpha(1.0f).setDuration(this.duration)
                    .setListener(new ViewAnimationListener(this));
            return;
        }
        this.view.setAlpha(1.0f);
        this.state = TransitionState.SHOWN;
    }

    @Override
    public final TransitionState getState() {
        return this.state;
    }

    @Override
    public final void cancel() {
        // Does nothing when no animation was ever started, and does not change the state itself.
        if (this.animator != null) {
            this.animator.cancel();
        }
    }
}
