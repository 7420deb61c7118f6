/*
 * Animation that widens the AdChoicesView from widthFrom to widthTo and gives the label the width
 * gained so far, so the text is revealed as the view grows.
 */
package com.facebook.ads.redexgen.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    public final int widthFrom;
    public final int widthTo;
    public final AdChoicesView adChoicesView;

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    public ExpandAnimation(AdChoicesView adChoicesView, int widthFrom, int widthTo) {
        this.adChoicesView = adChoicesView;
        this.widthFrom = widthFrom;
        this.widthTo = widthTo;
    }

    @Override
    public final void applyTransformation(float percentComplete, Transformation transformation) {
        // E.g. from 60 to 100 at 0.5: newWidth is 80 and the label gets 80 - 60 = 20, reaching 40
        // at the end, which is the measured text plus 4 dp that expand added.
        int newWidth = (int) (((float) this.widthFrom) + (((float) (this.widthTo - this.widthFrom)) * percentComplete));
        this.adChoicesView.getLayoutParams().width = newWidth;
        this.adChoicesView.requestLayout();
        AdChoicesView.getLabelView(this.adChoicesView).getLayoutParams().width = newWidth - this.widthFrom;
        AdChoicesView.getLabelView(this.adChoicesView).requestLayout();
    }
}
