package com.facebook.ads.redexgen.core;

/**
 * How an ad's page is shown: the default page, a video, a redirect to the final file, or HTML
 * loaded off screen.
 */
public enum AdType {
    DEFAULT,
    VIDEO,
    REDIRECT,
    HTML_ONLY;

    /**
     * Matches the constant's name in any case; anything else is DEFAULT.
     */
    public static AdType fromName(String name) {
        for (AdType type : values()) {
            // equalsIgnoreCase returns false for null, so a null name also falls through to
            // DEFAULT.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return DEFAULT;
    }

    public static AdType fromString(String name) {
        return fromName(name);
    }
}
