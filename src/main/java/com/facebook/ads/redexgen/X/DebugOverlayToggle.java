/*
 * Long-click handler that shows or hides the banner debug overlay, resizing it to the banner
 * view's current size on each toggle.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

public final class DebugOverlayToggle implements View.OnLongClickListener {

    public final AdViewControllerListener listener;

    public final BannerDebugOverlay overlay;

    public DebugOverlayToggle(AdViewControllerListener holder, BannerDebugOverlay overlay) {
        this.listener = holder;
        this.overlay = overlay;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Does nothing while there is no banner view, yet still returns true, consuming the long
        // click.
        if (AdViewControllerListener.getBannerView(this.listener) != null) {
            this.overlay.setBounds(0, 0, AdViewControllerListener.getBannerView(this.listener).getWidth(), AdViewControllerListener.getBannerView(this.listener).getHeight());
            this.overlay.setShown(!this.overlay.isShown());
        }
        return true;
    }
}
