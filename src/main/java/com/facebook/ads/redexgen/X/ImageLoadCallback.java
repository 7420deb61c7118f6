package com.facebook.ads.redexgen.X;

/**
 * Told whether an image load succeeded.
 */
public interface ImageLoadCallback {
    /**
     * false means the image did not load; no reason is given.
     */
    void onImageLoaded(boolean success);
}
