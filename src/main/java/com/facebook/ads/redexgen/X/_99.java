package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.internal.api.InstreamVideoAdViewApi;
import com.facebook.ads.redexgen.core.InstreamAdapter;
import com.facebook.ads.redexgen.core.InstreamVideoAdAdapter;

/**
 * The implementation behind a public InstreamVideoAdView: loads the ad through InstreamAdapter
 * with an InstreamVideoAdAdapter as its listener, which places the ad's view in the view.
 */
public final class _99 implements InstreamVideoAdViewApi {
    private final InstreamVideoAdView A00;
    private final Context A01;
    private final String A02;
    @Nullable
    private InstreamVideoAdListener A03;
    @Nullable
    private InstreamAdapter A04;
    private boolean A05;

    public _99(InstreamVideoAdView adView, Context context, String placementId, AdSize adSize) {
        this.A00 = adView;
        this.A01 = context;
        this.A02 = placementId;
    }

    public final void setAdListener(InstreamVideoAdListener listener) {
        this.A03 = listener;
    }

    @Override
    public final InstreamVideoAdView.InstreamVideoLoadConfigBuilder buildLoadAdConfig() {
        return new InstreamVideoLoadConfigImpl(this);
    }

    @Override
    public final void loadAd(InstreamVideoAdView.InstreamVideoLoadAdConfig config) {
        destroy();
        this.A04 = new InstreamAdapter(this.A01, this.A02,
                new InstreamVideoAdAdapter(this, this.A03, this.A00, null, this.A01, this.A02));
        this.A04.load(((InstreamVideoLoadConfigImpl) config).getBid());
    }

    @Override
    public final boolean isAdLoaded() {
        return this.A05;
    }

    @Override
    public final void setIsAdLoaded(boolean isAdLoaded) {
        this.A05 = isAdLoaded;
    }

    /**
     * Plays the loaded ad once; false when none is loaded.
     */
    @Override
    public final boolean show() {
        if (!this.A05 || this.A04 == null) {
            return false;
        }
        this.A05 = false;
        return this.A04.show();
    }

    @Override
    public final String getPlacementId() {
        return this.A02;
    }

    @Override
    public final void destroy() {
        if (this.A04 != null) {
            this.A04.destroy();
            this.A04 = null;
        }
        this.A05 = false;
        this.A00.removeAllViews();
    }
}
