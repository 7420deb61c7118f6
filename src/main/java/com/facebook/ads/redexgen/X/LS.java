package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdPlacementType;

// The placement an ad template is requested for.
public final class LS {
    private final AdPlacementType A00;

    private LS(AdPlacementType placementType) {
        this.A00 = placementType;
    }

    // No template, or the prefetch one (A08), has no known placement.
    public static LS A00(LV template) {
        if (template == null) {
            return new LS(AdPlacementType.UNKNOWN);
        }
        switch (template) {
            case A04:
                return new LS(AdPlacementType.BANNER);
            case A05:
                return new LS(AdPlacementType.INTERSTITIAL);
            case A06:
                return new LS(AdPlacementType.NATIVE);
            case A07:
                return new LS(AdPlacementType.INSTREAM);
            case A09:
                return new LS(AdPlacementType.REWARDED_VIDEO);
            default:
                return new LS(AdPlacementType.UNKNOWN);
        }
    }

    public final AdPlacementType A03() {
        return this.A00;
    }
}
