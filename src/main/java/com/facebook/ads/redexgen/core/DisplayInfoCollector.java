/*
 * When run, it reads the context's display metrics and stores the width and height in pixels and
 * the density factor on the factory.
 */
package com.facebook.ads.redexgen.core;

import android.util.DisplayMetrics;

/**
 * Stores the display size in pixels and its density.
 */
public final class DisplayInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public DisplayInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        // These metrics come from the context's resources. DeviceDisplay instead uses the system
        // resources, read once.
        DisplayMetrics metrics = CollectorFactory.getContext(this.factory).getResources().getDisplayMetrics();
        this.factory.putValue("display_width", metrics.widthPixels);
        this.factory.putValue("display_height", metrics.heightPixels);
        this.factory.putValue("display_density", metrics.density);
    }
}
