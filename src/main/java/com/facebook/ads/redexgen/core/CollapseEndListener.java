/*
 * Clears the AdChoicesView's expanded flag when a collapse animation ends; the start and repeat
 * callbacks do nothing. Until this runs, the view still counts as expanded, and a press opens the
 * link.
 */
package com.facebook.ads.redexgen.core;

import android.view.animation.Animation;

public final class CollapseEndListener implements Animation.AnimationListener {
    public final AdChoicesView adChoicesView;

    public CollapseEndListener(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AdChoicesView.setExpanded(this.adChoicesView, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
