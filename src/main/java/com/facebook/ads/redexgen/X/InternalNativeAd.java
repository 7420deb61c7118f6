/*
 * Backs a public native ad. loadAd creates an AdLoadController, and onAdapterLoaded takes the
 * loaded ad, queues its icon and image for caching, and hands completion to NativeAdCacheCallback.
 * Ad values are read through getAdValue, which yields null while no adapter is set. Callbacks to
 * the app go through listenerBridge, which posts each one to the main thread. Clicks on registered
 * views go to a parent listener when one is set, and otherwise to that bridge. destroy unregisters
 * the views, destroys the controller and drops the adapter.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.redexgen.core.AdJsonParser;
import com.facebook.ads.redexgen.core.BitmapRequest;
import com.facebook.ads.redexgen.core.CacheKey;
import com.facebook.ads.redexgen.core.ResourceDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal native ad behind a public NativeAd or NativeBannerAd: loads through AdLoadController with NativeAdControllerListener
 * as its listener, keeps the loaded adapter and tells the app's listener on the main
 * thread.
 */
public final class InternalNativeAd implements NativeAdBaseApi {
    /** Ad data keys. */
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_CALL_TO_ACTION = "call_to_action";
    public static final String KEY_ICON = "icon";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_ADVERTISER_NAME = "advertiser_name";
    public static final String KEY_SPONSORED_TRANSLATION = AdJsonParser.decodeString(173, 9, 105);
    public static final String KEY_VIDEO = "video";
    public static final String KEY_AD_CHOICES_LINK_URL = "ad_choices_link_url";

    /**
     * Public and assigned from outside. It is null before a load and after destroy, and getAdValue
     * then returns null.
     */
    @Nullable
    public LoadedAd adapter;
    private final Context context;
    private final String placementId;
    private final NativeAdBase nativeAd;
    /**
     * Views given click listeners by registerViewsForInteraction, kept so unregisterView can
     * remove those listeners.
     */
    private final List<View> registeredViews = new ArrayList<>();
    @Nullable
    private NativeAdListener adListener;
    @Nullable
    private AdLoadController controller;
    @Nullable
    private ChildAdListener parentListener;
    /**
     * Fixed to A04, so onAdapterLoaded always takes the image-caching branch.
     */
    private final MediaCacheMode cacheMode = MediaCacheMode.A04;
    private NativeTemplateType templateType = NativeTemplateType.A08;
    /**
     * Set by the first reported successful image load and never reset, so onMediaDownloaded is
     * reported at most once per instance.
     */
    private boolean mediaDownloadReported;
    /**
     * Each callback posts a task to the main thread. adListener is read when that task runs, not
     * when it is posted.
     */
    private final InternalNativeAdListener listenerBridge = new InternalNativeAdListener() {
        @Override
        public void onAdClicked() {
            MainThreadPoster.post(() -> adListener.onAdClicked(nativeAd));
        }

        @Override
        public void onAdLoaded() {
            MainThreadPoster.post(() -> adListener.onAdLoaded(nativeAd));
        }

        @Override
        public void onError(InternalAdError error) {
            MainThreadPoster.post(() -> adListener.onError(nativeAd, InternalAdError.toAdError(error)));
        }

        @Override
        public void onMediaDownloaded() {
            MainThreadPoster.post(() -> adListener.onMediaDownloaded(nativeAd));
        }
    };

    public InternalNativeAd(Context context, String placementId, NativeAdBase nativeAd) {
        this.context = context;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
    }

    public static InternalNativeAd fromApi(NativeAdBaseApi nativeAdBaseApi) {
        // The cast succeeds only for instances of this class.
        return (InternalNativeAd) nativeAdBaseApi;
    }

    /**
     * The listener bridge, or null while the app has none.
     */
    @Nullable
    public static InternalNativeAdListener getListenerBridge(InternalNativeAd nativeAd) {
        // Returning null while the app has no listener lets callers skip reporting instead of
        // posting tasks with no one to receive them.
        return nativeAd.adListener == null ? null : nativeAd.listenerBridge;
    }

    @Nullable
    public static AdLoadController getController(InternalNativeAd nativeAd) {
        return nativeAd.controller;
    }

    public static MediaCacheMode getCacheMode(InternalNativeAd nativeAd) {
        return nativeAd.cacheMode;
    }

    /**
     * Whether the media download was already reported.
     */
    public static boolean isMediaDownloadReported(InternalNativeAd nativeAd) {
        return nativeAd.mediaDownloadReported;
    }

    /**
     * The adapter is loaded: with MediaCacheMode.A04 its images are cached first, then NativeAdCacheCallback reports on the main
     * thread.
     */
    public static void onAdapterLoaded(InternalNativeAd nativeAd, LoadedAd adapter, boolean notifyLoaded) {
        // A new downloader for each loaded ad, so requests from different ads are not queued
        // together.
        ResourceDownloader downloader = new ResourceDownloader(nativeAd.context);
        if (nativeAd.cacheMode == MediaCacheMode.A04) {
            // Only the icon and image values are cached, and a missing value is skipped.
            for (String key : new String[]{KEY_ICON, KEY_IMAGE}) {
                String url = adapter.getValue(key);
                if (url != null) {
                    downloader.addBitmapRequest(
                            new BitmapRequest(url, -1, -1, adapter.getId(), nativeAd.placementId));
                }
            }
        }
        // Enqueued even when no bitmap requests were added, so the callback runs in every case. It
        // is keyed by the ad id and the placement.
        downloader.enqueueTask(new NativeAdCacheCallback(nativeAd, adapter, notifyLoaded),
                new CacheKey(adapter.getId(), nativeAd.placementId));
    }

    public static void setParentListener(InternalNativeAd childAd, ChildAdListener parentListener) {
        childAd.parentListener = parentListener;
    }

    public final void setTemplateType(NativeTemplateType layoutType) {
        this.templateType = layoutType;
    }

    public final NativeTemplateType getTemplateType() {
        return this.templateType;
    }

    /**
     * The renderer's image loaded; the first success reports the media download.
     */
    public final void onImageLoaded(boolean loaded, boolean fromCache) {
        // Requires an app listener, so a success with no listener leaves the flag clear and a
        // later success can still report.
        if (loaded && !this.mediaDownloadReported && getListenerBridge(this) != null) {
            this.mediaDownloadReported = true;
            this.listenerBridge.onMediaDownloaded();
        }
    }

    @Nullable
    public final NativeAdBase.Image getImage() {
        String url = getAdValue(KEY_IMAGE);
        // Null when there is no adapter or the ad has no image value.
        return url == null ? null : new NativeAdBase.Image(url);
    }

    public final VideoAutoplayBehavior getAutoplayBehavior() {
        return VideoAutoplayBehavior.A04;
    }

    @Nullable
    public final String getAdValue(String key) {
        return this.adapter == null ? null : this.adapter.getValue(key);
    }

    /**
     * A click on any of the views counts as a click on the ad.
     */
    public final void registerViewsForInteraction(List<View> views) {
        // Earlier registrations are cleared first, so a second call does not leave old click
        // listeners in place.
        unregisterView();
        for (View view : views) {
            view.setOnClickListener(v -> {
                // The click is tracked first. A parent listener, when set, takes precedence over
                // the app's listener.
                this.adapter.trackEvent(this.context, TrackerEventType.CLICK);
                if (this.parentListener != null) {
                    this.parentListener.onChildClicked(this.adapter);
                } else if (getListenerBridge(this) != null) {
                    this.listenerBridge.onAdClicked();
                }
            });
            this.registeredViews.add(view);
        }
    }

    @Override
    public final void unregisterView() {
        for (View view : this.registeredViews) {
            view.setOnClickListener(null);
        }
        this.registeredViews.clear();
    }

    @Override
    public final void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void loadAd() {
        // Each call builds a new controller with a NativeAdControllerListener and replaces the
        // stored one.
        this.controller = new AdLoadController(this.context, this.placementId, AdTemplate.A06, null, new NativeAdControllerListener(this));
        this.controller.load(null);
    }

    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    public final String getAdvertiserName() {
        return getAdValue(KEY_ADVERTISER_NAME);
    }

    @Override
    public final String getSponsoredTranslation() {
        return getAdValue(KEY_SPONSORED_TRANSLATION);
    }

    @Override
    public final void destroy() {
        unregisterView();
        if (this.controller != null) {
            this.controller.destroy();
        }
        // Dropping the adapter makes getAdValue and the getters built on it return null
        // afterwards.
        this.adapter = null;
    }
}
