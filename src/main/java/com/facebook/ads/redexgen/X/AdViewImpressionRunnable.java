/*
 * Tells the app's AdListener that an impression was logged, naming the public AdView;
 * AdViewControllerListener.onLoggingImpression posts it.
 */
package com.facebook.ads.redexgen.X;

public final class AdViewImpressionRunnable extends PostedTask {

    public final AdViewControllerListener listener;

    public AdViewImpressionRunnable(AdViewControllerListener holder) {
        this.listener = holder;
    }

    @Override
    public final void runTask() {
        // Skipped without error when no listener is set at the time the task runs.
        if (AdViewControllerListener.getAdViewImpl(this.listener).getAdListener() != null) {
            AdViewControllerListener.getAdViewImpl(this.listener).getAdListener().onLoggingImpression(AdViewControllerListener.getAdViewImpl(this.listener).getAdView());
        }
    }
}
