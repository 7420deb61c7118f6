package com.facebook.ads.internal.protocol;

import java.util.Locale;

/**
 * The kind of placement an ad is requested for; sent in lower case and read back by fromString.
 */
public enum AdPlacementType {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    INSTREAM,
    REWARDED_VIDEO;

    /**
     * Unknown or empty text gives UNKNOWN.
     */
    public static AdPlacementType fromString(String type) {
        // Without this, toUpperCase would throw on null.
        if (type == null) {
            return UNKNOWN;
        }
        try {
            // Locale.US keeps case mapping fixed, so "rewarded_video" gives REWARDED_VIDEO
            // whatever the device locale.
            return valueOf(type.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
