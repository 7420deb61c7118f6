package com.facebook.ads.redexgen.core;

import android.animation.Animator;

/**
 * Ends an ExpandAnimator run and releases its animator so the next run starts with a new one.
 */
public final class AnimationCleanupListener implements Animator.AnimatorListener {
    public final ExpandAnimator expandAnimator;

    public AnimationCleanupListener(ExpandAnimator expandAnimator) {
        this.expandAnimator = expandAnimator;
    }

    /**
     * Calls ExpandAnimator.runCollapse, then detaches every listener and clears the stored animator so
     * no further callbacks reach this object.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ExpandAnimator.runCollapse(this.expandAnimator, false);
        if (ExpandAnimator.getAnimator(this.expandAnimator) != null) {
            ExpandAnimator.getAnimator(this.expandAnimator).removeAllListeners();
            ExpandAnimator.setAnimator(this.expandAnimator, null);
        }
    }

    /**
     * Sets HIDDEN and hides the view, as an immediate collapse does, before releasing the animator. The null
     * check covers an animator that has already been cleared.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ExpandAnimator.setState(this.expandAnimator, TransitionState.HIDDEN);
        DeviceDisplay.hideView(ExpandAnimator.getView(this.expandAnimator));
        if (ExpandAnimator.getAnimator(this.expandAnimator) != null) {
            ExpandAnimator.getAnimator(this.expandAnimator).removeAllListeners();
            ExpandAnimator.setAnimator(this.expandAnimator, null);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
