package com.facebook.ads.redexgen.X;

// Size of the ad asked for, in dp.
public final class RequestedAdSize {
    private final int height;
    private final int width;

    /**
     * The arguments come width first, then height, the reverse of the field declarations.
     */
    public RequestedAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
