package com.facebook.ads.redexgen.core;

/**
 * The SDK's own icons, each kept as an image file beside these classes.
 */
public enum IconType {
    /**
     * The file name is the lookup key, so renaming the file needs this string changed too.
     */
    IC_AD_CHOICES("ic_ad_choices.png");

    private final String fileName;

    IconType(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
