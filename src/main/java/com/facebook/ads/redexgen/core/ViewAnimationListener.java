/*
 * Finishes a FadeTransition's animation through FadeTransition's static accessors. A cancel leaves
 * the view fully transparent and HIDDEN, and hides it only when shouldHideView allows. A normal
 * end marks the transition SHOWN. Both paths clear the animator's listener and drop the stored
 * animator reference.
 */
package com.facebook.ads.redexgen.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final FadeTransition transition;

    public ViewAnimationListener(FadeTransition animator) {
        this.transition = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Hiding depends on shouldHideView, but alpha 0 and the HIDDEN state below are applied
        // either way.
        if (FadeTransition.shouldHideView(this.transition)) {
            DeviceDisplay.hideView(FadeTransition.getView(this.transition));
        }
        FadeTransition.getView(this.transition).setAlpha(0.0f);
        FadeTransition.setState(this.transition, TransitionState.HIDDEN);
        // The reference may already be null, so it is checked before the listener is detached and
        // the animator is dropped.
        if (FadeTransition.getAnimator(this.transition) != null) {
            FadeTransition.getAnimator(this.transition).setListener(null);
            FadeTransition.setAnimator(this.transition, null);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // The end callback sets SHOWN unconditionally, whatever the animation was doing.
        FadeTransition.setState(this.transition, TransitionState.SHOWN);
        if (FadeTransition.getAnimator(this.transition) != null) {
            FadeTransition.getAnimator(this.transition).setListener(null);
            FadeTransition.setAnimator(this.transition, null);
        }
    }
}
