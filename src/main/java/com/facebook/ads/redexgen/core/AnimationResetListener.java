package com.facebook.ads.redexgen.core;

import android.animation.Animator;

/**
 * On end it clears the animator and sets SHOWN. Unlike AnimationCleanupListener, its cancel path
 * neither removes listeners nor clears the animator.
 */
public final class AnimationResetListener implements Animator.AnimatorListener {
    public final ExpandAnimator expandAnimator;

    public AnimationResetListener(ExpandAnimator expandAnimator) {
        this.expandAnimator = expandAnimator;
    }

    /**
     * Cancel calls ExpandAnimator.runExpand with false and leaves the state unchanged here.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ExpandAnimator.runExpand(this.expandAnimator, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ExpandAnimator.setAnimator(this.expandAnimator, null);
        ExpandAnimator.setState(this.expandAnimator, TransitionState.SHOWN);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
