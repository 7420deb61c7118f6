package com.facebook.ads.redexgen.X;

/**
 * Told by ViewabilityTracker when its view becomes viewable (onViewable) and when it stops being viewable
 * (onNotViewable).
 */
public abstract class ViewabilityListener {
    /**
     * Called only after an onViewable, and only when the tracker was made with reportHidden.
     */
    public abstract void onNotViewable();

    public abstract void onViewable();
}
