/*
 * Forwards an ad click to the app's AdListener as a task posted through MainThreadPoster, naming
 * the public AdView as the clicked ad.
 */
package com.facebook.ads.redexgen.X;

public final class AdViewClickedRunnable extends PostedTask {

    public final AdViewControllerListener listener;

    public AdViewClickedRunnable(AdViewControllerListener holder) {
        this.listener = holder;
    }

    @Override
    public final void runTask() {
        // The listener is read when the task runs, so the one set at that moment is used; if none
        // is set, the click is dropped.
        if (AdViewControllerListener.getAdViewImpl(this.listener).getAdListener() != null) {
            AdViewControllerListener.getAdViewImpl(this.listener).getAdListener().onAdClicked(AdViewControllerListener.getAdViewImpl(this.listener).getAdView());
        }
    }
}
