/*
 * Maps an AdTemplate to an AdPlacementType and wraps it in an immutable holder. Instances come
 * only from fromTemplate, because the constructor is private.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdPlacementType;

// The placement an ad template is requested for.
public final class TemplatePlacement {
    private final AdPlacementType placementType;

    private TemplatePlacement(AdPlacementType placementType) {
        this.placementType = placementType;
    }

    // No template, or the prefetch one (A08), has no known placement.
    public static TemplatePlacement fromTemplate(AdTemplate template) {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (template == null) {
            return new TemplatePlacement(AdPlacementType.UNKNOWN);
        }
        // Five templates map to a placement. Any other value falls to default and gives UNKNOWN,
        // as null does above.
        switch (template) {
            case A04:
                return new TemplatePlacement(AdPlacementType.BANNER);
            case A05:
                return new TemplatePlacement(AdPlacementType.INTERSTITIAL);
            case A06:
                return new TemplatePlacement(AdPlacementType.NATIVE);
            case A07:
                return new TemplatePlacement(AdPlacementType.INSTREAM);
            case A09:
                return new TemplatePlacement(AdPlacementType.REWARDED_VIDEO);
            default:
                return new TemplatePlacement(AdPlacementType.UNKNOWN);
        }
    }

    /**
     * Never null, because unmatched templates give UNKNOWN.
     */
    public final AdPlacementType getPlacementType() {
        return this.placementType;
    }
}
