package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;

import java.util.EnumSet;
import java.util.Map;

/**
 * What a format controller uses to cache the ad bundle of a server answer: load starts the
 * AdCacheManager, and the controller's AdLoadListener hears when the ad is ready or failed. The
 * manager stays reachable for what the controller does with a loaded ad.
 */
public final class AdCacheAdapter implements AdCacheListener {
    private final AdLoadListener listener;
    private final AdCacheManager manager;

    public AdCacheAdapter(Context context, Map<String, Object> serverData, @Nullable String requestId, AdLoadListener listener) {
        this.listener = listener;
        this.manager = new AdCacheManager(context, serverData, this, requestId);
    }

    public final void load(Context context, EnumSet<CacheFlag> cacheFlags) {
        // The started signal is sent before loading begins.
        this.manager.notifyCacheStarted();
        this.manager.loadAd(context, cacheFlags);
    }

    public final AdCacheManager getManager() {
        return this.manager;
    }

    @Override
    public final void onCacheStarted() {
    }

    @Override
    public final void onCacheLoading() {
    }

    @Override
    public final void onCacheLoaded() {
        this.listener.onAdLoaded();
    }

    @Override
    public final void onCacheError(AdError error) {
        this.listener.onAdError(error);
    }
}
