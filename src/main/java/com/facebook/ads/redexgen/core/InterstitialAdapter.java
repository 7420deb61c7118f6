/*
 * Loads, caches and launches one full-screen ad. load asks an AdLoader for the placement, with one
 * template for REWARDED_VIDEO and another otherwise. On success, the placement's next item is
 * combined with its config and request ID into an AdCacheAdapter, which loads using the cache
 * flags and calls back onAdLoaded or onAdError. Only after onAdLoaded does show start
 * InterstitialAdActivity, registering an AdBroadcastReceiver on the first show so that the
 * Activity's broadcasts reach the listener. destroy cancels the load, unregisters the receiver and
 * clears the loaded flag.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.AdItem;
import com.facebook.ads.redexgen.X.TrackerEventType;
import com.facebook.ads.redexgen.X.InternalAdError;
import com.facebook.ads.redexgen.X.AdTemplate;
import com.facebook.ads.redexgen.X.AdBid;
import com.facebook.ads.redexgen.X.AdRequestSettings;
import com.facebook.ads.redexgen.X.AdLoaderListener;

import java.util.EnumSet;

/**
 * One full-screen ad: loads it through AdLoader, caches its bundle, and shows it in
 * InterstitialAdActivity, whose broadcasts an AdBroadcastReceiver hands to the listener.
 */
public final class InterstitialAdapter implements AdLoaderListener, AdLoadListener {
    private final Context context;
    private final String placementId;
    private final AdPlacementType placementType;
    private final InterstitialAdapterListener listener;
    /**
     * Starts empty, so a load given null flags caches with no flags; a non-null set passed to load
     * replaces it.
     */
    private EnumSet<CacheFlag> cacheFlags = EnumSet.noneOf(CacheFlag.class);
    @Nullable
    private AdLoader loader;
    @Nullable
    private AdCacheAdapter cache;
    @Nullable
    private AdBroadcastReceiver receiver;
    @Nullable
    private AdItem item;
    /**
     * True from onAdLoaded until destroy; show requires it.
     */
    private boolean loaded;

    public InterstitialAdapter(Context context, String placementId, AdPlacementType placementType,
                               InterstitialAdapterListener listener) {
        // Holds the application context; starting the Activity from a non-Activity context is why
        // show adds FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        this.placementType = placementType;
        this.listener = listener;
    }

    public final void load(@Nullable EnumSet<CacheFlag> flags, @Nullable String bid) {
        if (flags != null) {
            this.cacheFlags = flags;
        }
        this.loader = new AdLoader(this.context);
        this.loader.setListener(this);
        this.loader.load(new AdRequestSettings(this.context, this.placementId, null,
                this.placementType == AdPlacementType.REWARDED_VIDEO ? AdTemplate.A09 : AdTemplate.A05, null, 0,
                AdSettings.isTestMode(this.context), AdSettings.isMixedAudience(),
                new AdBid(this.context, bid), null, null));
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Starts the ad's Activity; false when no ad is cached.
     */
    public final boolean show(@Nullable RewardData rewardData, @Nullable String userId) {
        if (!this.loaded || this.cache == null) {
            return false;
        }
        // Registered on the first show; later shows reuse the same receiver until destroy
        // unregisters it.
        if (this.receiver == null) {
            this.receiver = new AdBroadcastReceiver(this.context, this.placementId, this, this.listener);
            this.receiver.register();
        }
        Intent intent = new Intent(this.context, InterstitialAdActivity.class)
                .putExtra(InterstitialAdActivity.PLACEMENT_ID, this.placementId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cache manager puts the cached ad, the reward data and the user ID into the Intent;
        // the Activity reads the ad back with AdCacheManager.fromIntent.
        this.cache.getManager().addToIntent(intent, rewardData, userId);
        this.context.startActivity(intent);
        return true;
    }

    /**
     * Requests the shown ad's trackers of the event type.
     */
    public final void sendTrackers(TrackerEventType eventType) {
        // Uses the item kept from the last load response.
        this.item.sendTrackers(this.context, eventType);
    }

    public final void destroy() {
        if (this.loader != null) {
            this.loader.cancelPendingTask();
        }
        if (this.receiver != null) {
            this.receiver.unregister();
            this.receiver = null;
        }
        // With the flag cleared, show returns false until a new load completes.
        this.loaded = false;
    }

    @Override
    public final void onLoadSuccess(AdSuccessResponse response) {
        this.item = response.getPlacement().nextItem();
        // An empty placement is reported as UNKNOWN_RESPONSE through the same onAdError path that
        // cache errors take.
        if (this.item == null) {
            onAdError(InternalAdError.toAdError(InternalAdError.create(AdErrorType.UNKNOWN_RESPONSE, null)));
            return;
        }
        this.cache = new AdCacheAdapter(this.context,
                AdCacheManager.toServerData(this.item.getData(), response.getPlacement().getConfig()),
                response.getPlacement().getRequestId(), this);
        // The adapter counts as loaded only when the cache calls onAdLoaded back, not when this
        // method returns.
        this.cache.load(this.context, this.cacheFlags);
    }

    @Override
    public final void onLoadError(InternalAdError error) {
        // Loader errors and cache errors both reach the listener through onAdError.
        onAdError(InternalAdError.toAdError(error));
    }

    @Override
    public final void onAdLoaded() {
        this.loaded = true;
        this.listener.onInterstitialAdLoaded(this);
    }

    @Override
    public final void onAdError(AdError error) {
        this.listener.onInterstitialError(this, error);
    }
}
