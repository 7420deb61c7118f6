/*
 * Switches the icon between a circular clip and no clip, using one shared outline provider that
 * measures each view it is applied to.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ad's icon, optionally clipped to a circle.
 */
public final class RoundedIconView extends ImageView {
    private static final ViewOutlineProvider CIRCLE = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // The oval fills the full bounds: a square view gets a circle and a wider view gets an
            // ellipse.
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };

    public RoundedIconView(Context context) {
        super(context);
    }

    public final void setFullCircleCorners(boolean fullCircle) {
        setOutlineProvider(fullCircle ? CIRCLE : ViewOutlineProvider.BACKGROUND);
        // With clipping off, BACKGROUND restores the default outline taken from the background.
        setClipToOutline(fullCircle);
    }
}
