package com.facebook.ads.redexgen.X;

/**
 * A listener gets both outcomes, so false must be handled as well as true.
 */
public interface AdImageLoadListener {
    /**
     * RendererImageLoadCallback calls this with the flag it last stored.
     */
    void onImageLoaded(boolean loaded);
}
