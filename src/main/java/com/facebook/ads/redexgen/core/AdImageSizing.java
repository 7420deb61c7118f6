/*
 * Caps an ad image's height and width to the display's pixel size; for example, height 2000 on a
 * 1920-pixel screen gives 1920.
 */
package com.facebook.ads.redexgen.core;

public final class AdImageSizing {
    private AdImageSizing() {
    }

    public static int getCappedHeight(AdImage image) {
        return Math.min(DeviceDisplay.metrics.heightPixels, image.getHeight());
    }

    public static int getCappedWidth(AdImage image) {
        return Math.min(DeviceDisplay.metrics.widthPixels, image.getWidth());
    }
}
