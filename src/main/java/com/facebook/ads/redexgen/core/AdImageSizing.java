package com.facebook.ads.redexgen.core;

public final class AdImageSizing {
    private AdImageSizing() {
    }

    /**
     * Caps the height at the screen height. For example, 2400 on a 1920-pixel screen gives 1920.
     */
    public static int getCappedHeight(AdImage img) {
        return Math.min(DeviceDisplay.metrics.heightPixels, img.getHeight());
    }

    public static int getCappedWidth(AdImage img) {
        return Math.min(DeviceDisplay.metrics.widthPixels, img.getWidth());
    }
}
