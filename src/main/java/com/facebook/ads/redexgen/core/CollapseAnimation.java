/*
 * Animation that narrows the AdChoicesView from fromWidth to toWidth, shrinking the label in step
 * so that it reaches zero width at the end.
 */
package com.facebook.ads.redexgen.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {
    public final int fromWidth;
    public final int toWidth;
    public final AdChoicesView adChoicesView;

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    public CollapseAnimation(AdChoicesView adChoicesView, int fromWidth, int toWidth) {
        this.adChoicesView = adChoicesView;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
    }

    @Override
    public final void applyTransformation(float percentComplete, Transformation transformation) {
        // Linear step truncated to int, e.g. from 100 to 60 at 0.5 gives 80, and the label gets 80
        // - 60 = 20, falling from 40 at the start to 0 at the end.
        int newWidth = (int) (((float) this.fromWidth) + (((float) (this.toWidth - this.fromWidth)) * percentComplete));
        this.adChoicesView.getLayoutParams().width = newWidth;
        this.adChoicesView.requestLayout();
        AdChoicesView.getLabelView(this.adChoicesView).getLayoutParams().width = newWidth - this.toWidth;
        AdChoicesView.getLabelView(this.adChoicesView).requestLayout();
    }
}
