/*
 * Tells the app's AdListener that the banner has loaded, naming the public AdView;
 * AdViewControllerListener posts it after placing the banner view.
 */
package com.facebook.ads.redexgen.X;

public final class AdViewLoadedRunnable extends PostedTask {

    public final AdViewControllerListener listener;

    public AdViewLoadedRunnable(AdViewControllerListener holder) {
        this.listener = holder;
    }

    @Override
    public final void runTask() {
        // Does nothing if no listener is set when the task runs.
        if (AdViewControllerListener.getAdViewImpl(this.listener).getAdListener() != null) {
            AdViewControllerListener.getAdViewImpl(this.listener).getAdListener().onAdLoaded(AdViewControllerListener.getAdViewImpl(this.listener).getAdView());
        }
    }
}
