/*
 * Marks the renderer's view implementation as inflated and replays the image-loaded flag that
 * RendererImageLoadCallback may have stored earlier to the image load listener, so a result that
 * arrived before inflation still reaches the listener.
 */
package com.facebook.ads.redexgen.X;

public final class RendererInflationListener implements ViewImplInflationListener {
    public final DefaultMediaViewVideoRenderer videoRenderer;
    public RendererInflationListener(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override
    public final void onViewImplInflated() {
        // Set before the replay so any later image result is forwarded directly by
        // RendererImageLoadCallback.
        DefaultMediaViewVideoRenderer.getViewImplInflated(videoRenderer).set(true);
        if (DefaultMediaViewVideoRenderer.getImageLoadListener(videoRenderer) != null) {
            DefaultMediaViewVideoRenderer.getImageLoadListener(videoRenderer)
                    .onImageLoaded(DefaultMediaViewVideoRenderer.getImageLoaded(videoRenderer).get());
        }
    }
}
