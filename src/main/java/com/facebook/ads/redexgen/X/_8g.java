package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.AdSuccessResponse;

/**
 * Drives one load of a banner (AdTemplate.A04) or native (AdTemplate.A06) ad through AdLoader and hands what it
 * gets to the format's _1i: a native ad's adapter, or a banner's view.
 */
public final class _8g implements _3Y {
    private final Context A00;
    private final String A01;
    private final AdTemplate A02;
    @Nullable
    private final Ny A0B;
    private final _1i A03;
    @Nullable
    private AdLoader A04;
    @Nullable
    private _29 A05;
    private boolean A06;

    public _8g(Context context, String placementId, AdTemplate template, @Nullable Ny size,
               _1i listener) {
        this.A00 = context;
        this.A01 = placementId;
        this.A02 = template;
        this.A0B = size;
        this.A03 = listener;
    }

    public final void A08(@Nullable String bid) {
        this.A04 = new AdLoader(this.A00);
        this.A04.setListener(this);
        this.A04.load(new AdRequestSettings(this.A00, this.A01, this.A0B, this.A02, null, 0,
                AdSettings.isTestMode(this.A00), AdSettings.isMixedAudience(),
                new AdBid(this.A00, bid), null, null));
    }

    /**
     * The loaded ad, or null before a load succeeds.
     */
    @Nullable
    public final _29 A07() {
        return this.A05;
    }

    /**
     * Logs the impression once; a banner tells its listener.
     */
    public final void A0A() {
        if (this.A06) {
            return;
        }
        this.A06 = true;
        this.A05.A0W(this.A00, TrackerEventType.IMPRESSION);
        if (this.A02 == AdTemplate.A04) {
            this.A03.A0E();
        }
    }

    public final void A09() {
        if (this.A04 != null) {
            this.A04.cancelPendingTask();
        }
        if (this.A05 != null) {
            this.A05.A0U();
            this.A05 = null;
        }
    }

    @Override
    public final void A6H(AdSuccessResponse response) {
        AdItem item = response.getPlacement().nextItem();
        if (item == null) {
            this.A03.A0H(InternalAdError.create(AdErrorType.UNKNOWN_RESPONSE, null));
            return;
        }
        this.A05 = new _29(item);
        if (this.A02 == AdTemplate.A04) {
            this.A03.A0F(new SH(this.A00, this.A05, this.A03));
        } else {
            this.A03.A0B(this.A05);
        }
    }

    @Override
    public final void A5G(InternalAdError error) {
        this.A03.A0H(error);
    }
}
