package com.facebook.ads;

/**
 * A banner's size in dp; -1 as width fills the parent.
 */
public enum AdSize {
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * -1 for every size here, so every banner fills its parent's width.
     */
    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
