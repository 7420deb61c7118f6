package com.facebook.ads.redexgen.core;

/**
 * Stores the app id the factory was given; null when there is none.
 */
public final class PackageInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public PackageInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        // The key is written even when no app id was given, with null as its value.
        this.factory.putValue("app_id", CollectorFactory.getAppId(this.factory));
    }
}
