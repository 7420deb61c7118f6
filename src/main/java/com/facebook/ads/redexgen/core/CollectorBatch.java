package com.facebook.ads.redexgen.core;

import java.util.HashMap;
import java.util.List;

/**
 * Looks up a StreamFileInfo for each listed key that the device's SDK level supports, and returns
 * them together as one map signal.
 */
public final class CollectorBatch implements SignalCollector {
    private final ReflectionSignalProvider provider;
    private final List<BundledSignalMetadata> keys;

    public CollectorBatch(ReflectionSignalProvider provider, List<BundledSignalMetadata> keys) {
        this.provider = provider;
        this.keys = keys;
    }

    @Override
    public final SignalResult collect() {
        HashMap<String, StreamFileInfo> values = new HashMap<>();
        for (BundledSignalMetadata metadata : this.keys) {
            // Unsupported keys are left out, not mapped to null; an empty list still yields a
            // snapshot of an empty map.
            if (metadata.isSupportedOnDevice()) {
                // Keys must be Strings, or the cast throws.
                String key = (String) metadata.getKey();
                values.put(key, new StreamFileInfo(key));
            }
        }
        return ReflectionSignalProvider.collectSnapshot(this.provider, values);
    }
}
