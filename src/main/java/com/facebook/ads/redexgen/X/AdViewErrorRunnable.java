/*
 * Delivers a load error from AdLoadController to the app's AdListener as a public error, together
 * with the AdView it belongs to.
 */
package com.facebook.ads.redexgen.X;

public final class AdViewErrorRunnable extends PostedTask {

    public final AdViewControllerListener listener;

    /**
     * The internal error is held until runTask runs and is converted only then.
     */
    public final InternalAdError error;

    public AdViewErrorRunnable(AdViewControllerListener holder, InternalAdError adError) {
        this.listener = holder;
        this.error = adError;
    }

    @Override
    public final void runTask() {
        // The error is delivered only when a listener is set, after conversion by InternalAdError.errorType.
        if (AdViewControllerListener.getAdViewImpl(this.listener).getAdListener() != null) {
            AdViewControllerListener.getAdViewImpl(this.listener).getAdListener().onError(AdViewControllerListener.getAdViewImpl(this.listener).getAdView(), InternalAdError.toAdError(this.error));
        }
    }
}
