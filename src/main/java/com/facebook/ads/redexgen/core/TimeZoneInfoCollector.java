/*
 * Each time run is called, puts the id of the JVM's default TimeZone, such as "Europe/Paris",
 * under "time_zone" in the factory.
 */
package com.facebook.ads.redexgen.core;

import java.util.TimeZone;

/**
 * Stores the default time zone id.
 */
public final class TimeZoneInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public TimeZoneInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        this.factory.putValue("time_zone", TimeZone.getDefault().getID());
    }
}
