/*
 * Default SourceFactory that builds a NetworkItemSource from the given PerformanceConfigLoader.
 */
package com.facebook.ads.redexgen.core;

public final class DefaultSourceFactory extends SourceFactory {
    @Override // com.facebook.ads.redexgen.core.SourceFactory
    public final ItemSource createSource(PerformanceConfigLoader adPerformanceConfig) {
        return new NetworkItemSource(adPerformanceConfig);
    }
}
