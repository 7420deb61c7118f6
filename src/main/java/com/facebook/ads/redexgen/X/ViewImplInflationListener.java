package com.facebook.ads.redexgen.X;

/**
 * Single callback; RendererInflationListener implements it for DefaultMediaViewVideoRenderer.
 */
public interface ViewImplInflationListener {
    /**
     * Called after the implementation view is inflated. No argument says which view it was.
     */
    void onViewImplInflated();
}
