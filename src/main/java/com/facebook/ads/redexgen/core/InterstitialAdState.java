/*
 * Holds the per-ad state that the interstitial adapter and its loaders share: placement, cache
 * flags, request id, listeners, reward data and a cache timestamp. The ad is held both strongly
 * and weakly. getAd prefers the strong reference and falls back to the weak one, so clearing the
 * strong reference lets the ad be collected once nothing else holds it.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedAdListener;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public final class InterstitialAdState {
    @Nullable
    public String adId;
    public EnumSet<CacheFlag> cacheFlags;
    public final Context context;
    @Nullable
    public InterstitialAdListener interstitialListener;
    public final String placementId;
    @Nullable
    public String requestId;

    @Nullable
    private InterstitialAd strongAd;
    public long cachedAtMillis;

    @Nullable
    public RewardData rewardData;
    @Nullable
    public RewardedAdListener rewardedListener;
    @Nullable
    public String rewardUserId;
    private WeakReference<InterstitialAd> weakAd;

    public InterstitialAdState(Context context, @Nullable InterstitialAd ad, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.strongAd = ad;
        this.weakAd = new WeakReference<>(ad);
        // -1 marks the ad as not yet cached; the adapter's cache check needs a value above zero.
        this.cachedAtMillis = -1;
    }

    @Nullable
    public final InterstitialAd getAd() {
        return this.strongAd != null ? this.strongAd : this.weakAd.get();
    }

    // A null ad only clears the strong reference when the config allows it.
    public final void setAd(@Nullable InterstitialAd ad) {
        if (ad != null || ConfigUtils.isClearInterstitialAdEnabled(this.context)) {
            this.strongAd = ad;
        }
    }
}
