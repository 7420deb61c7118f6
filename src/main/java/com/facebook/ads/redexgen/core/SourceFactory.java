/*
 * Abstract factory for ItemSource; create always returns a DefaultSourceFactory.
 */
package com.facebook.ads.redexgen.core;

public abstract class SourceFactory {
    public static SourceFactory create() {
        return new DefaultSourceFactory();
    }

    public abstract ItemSource createSource(PerformanceConfigLoader adPerformanceConfig);
}
