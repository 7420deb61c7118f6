package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewApi;
import com.facebook.ads.redexgen.core.DeviceDisplay;

/**
 * The implementation behind a public AdView: loads a banner through _8g with _9z as its
 * listener, which places the ad's view in the AdView.
 */
public final class _8h implements AdViewApi {
    private final Context A00;
    private final String A01;
    private final AdSize A02;
    private final AdView A03;
    @Nullable
    private AdListener A04;
    @Nullable
    private _8g A05;
    @Nullable
    private SK A06;

    public _8h(AdView adView, Context context, String placementId, AdSize adSize) {
        this.A03 = adView;
        this.A00 = context;
        this.A01 = placementId;
        this.A02 = adSize;
    }

    public final Context A04() {
        return this.A00;
    }

    @Nullable
    public final AdListener A05() {
        return this.A04;
    }

    public final AdView A06() {
        return this.A03;
    }

    @Nullable
    public final _8g A07() {
        return this.A05;
    }

    /**
     * The percent of the ad's view that must be on screen for its impression.
     */
    public final int A08() {
        return 50;
    }

    /**
     * Sizes the ad's view to the banner's height, centred in the container.
     */
    public final void A09(ViewGroup container, View adView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.A02.getHeight() * DeviceDisplay.density));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(params);
        container.requestLayout();
    }

    public final void A0A(SK debugOverlay) {
        this.A06 = debugOverlay;
    }

    public final void setAdListener(AdListener adListener) {
        this.A04 = adListener;
    }

    @Override
    public final AdView.AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigImpl(this);
    }

    @Override
    public final void loadAd(AdView.AdViewLoadConfig config) {
        if (this.A05 != null) {
            this.A05.A09();
        }
        this.A05 = new _8g(this.A00, this.A01, AdTemplate.A04,
                new Ny(this.A02.getWidth(), this.A02.getHeight()), new _9z(this));
        this.A05.A08(((AdViewLoadConfigImpl) config).getBid());
    }

    @Override
    public final String getPlacementId() {
        return this.A01;
    }

    @Override
    public final void destroy() {
        if (this.A05 != null) {
            this.A05.A09();
            this.A05 = null;
        }
        this.A03.removeAllViews();
    }
}
