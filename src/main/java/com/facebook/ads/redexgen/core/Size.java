/*
 * Event carrying a width and a height, both fixed in the constructor.
 */
package com.facebook.ads.redexgen.core;

public final class Size extends Event {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
