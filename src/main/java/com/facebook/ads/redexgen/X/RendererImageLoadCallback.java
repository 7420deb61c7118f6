package com.facebook.ads.redexgen.X;

/**
 * Stores the image-load result so RendererInflationListener can replay it if inflation comes
 * later.
 */
public final class RendererImageLoadCallback implements ImageLoadCallback {
    public final DefaultMediaViewVideoRenderer videoRenderer;

    public RendererImageLoadCallback(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override // com.facebook.ads.redexgen.X.ImageLoadCallback
    public final void onImageLoaded(boolean loaded) {
        // The flag is always recorded but forwarded only when viewImplInflated is set and a listener exists.
        DefaultMediaViewVideoRenderer.getImageLoaded(this.videoRenderer).set(loaded);
        if (DefaultMediaViewVideoRenderer.getViewImplInflated(this.videoRenderer).get() && DefaultMediaViewVideoRenderer.getImageLoadListener(this.videoRenderer) != null) {
            DefaultMediaViewVideoRenderer.getImageLoadListener(this.videoRenderer).onImageLoaded(loaded);
        }
    }
}
