/*
 * Runs a single ad request through a new AdLoader and reports the outcome to the
 * AdControllerListener. load sends an AdRequestSettings that carries the bid, and the loader calls
 * back onLoadSuccess or onLoadError. On success, the placement's next item is wrapped in a
 * LoadedAd and kept. logImpression and destroy both act on that stored ad, so they only do useful
 * work after a successful load.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.AdSuccessResponse;

/**
 * Drives one load of a banner (AdTemplate.A04) or native (AdTemplate.A06) ad through AdLoader and hands what it
 * gets to the format's AdControllerListener: a native ad's adapter, or a banner's view.
 */
public final class AdLoadController implements AdLoaderListener {
    private final Context context;
    private final String placementId;
    private final AdTemplate template;
    @Nullable
    private final RequestedAdSize adSize;
    private final AdControllerListener listener;
    @Nullable
    private AdLoader adLoader;
    @Nullable
    private LoadedAd loadedAd;
    /**
     * Set on the first logImpression call and never reset, even by destroy, so each controller
     * logs at most one impression.
     */
    private boolean impressionLogged;

    public AdLoadController(Context context, String placementId, AdTemplate template, @Nullable RequestedAdSize size,
               AdControllerListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.template = template;
        this.adSize = size;
        this.listener = listener;
    }

    /**
     * Each call makes a new AdLoader and overwrites the field without cancelling the previous one;
     * destroy only cancels whichever loader is current.
     */
    public final void load(@Nullable String bid) {
        this.adLoader = new AdLoader(this.context);
        this.adLoader.setListener(this);
        this.adLoader.load(new AdRequestSettings(this.context, this.placementId, this.adSize, this.template, null, 0,
                AdSettings.isTestMode(this.context), AdSettings.isMixedAudience(),
                new AdBid(this.context, bid), null, null));
    }

    /**
     * The loaded ad, or null before a load succeeds.
     */
    @Nullable
    public final LoadedAd getLoadedAd() {
        return this.loadedAd;
    }

    /**
     * Logs the impression once; a banner tells its listener.
     */
    public final void logImpression() {
        if (this.impressionLogged) {
            return;
        }
        this.impressionLogged = true;
        // Requires a successful load with no destroy since, because loadedAd is dereferenced here
        // without a null check.
        this.loadedAd.trackEvent(this.context, TrackerEventType.IMPRESSION);
        if (this.template == AdTemplate.A04) {
            this.listener.onLoggingImpression();
        }
    }

    /**
     * Cancels the loader's pending task and releases the ad; impressionLogged keeps its value.
     */
    public final void destroy() {
        if (this.adLoader != null) {
            this.adLoader.cancelPendingTask();
        }
        if (this.loadedAd != null) {
            this.loadedAd.release();
            this.loadedAd = null;
        }
    }

    @Override
    public final void onLoadSuccess(AdSuccessResponse response) {
        // An empty placement is reported as UNKNOWN_RESPONSE with a null message, and loadedAd
        // keeps its previous value.
        AdItem item = response.getPlacement().nextItem();
        if (item == null) {
            this.listener.onError(InternalAdError.create(AdErrorType.UNKNOWN_RESPONSE, null));
            return;
        }
        this.loadedAd = new LoadedAd(item);
        if (this.template == AdTemplate.A04) {
            // The banner view gets the loaded ad and the same listener, so later banner events
            // reach that listener directly.
            this.listener.onBannerViewReady(new BannerWebView(this.context, this.loadedAd, this.listener));
        } else {
            this.listener.onAdapterLoaded(this.loadedAd);
        }
    }

    @Override
    public final void onLoadError(InternalAdError error) {
        this.listener.onError(error);
    }
}
