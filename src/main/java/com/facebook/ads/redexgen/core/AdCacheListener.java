package com.facebook.ads.redexgen.core;

import com.facebook.ads.AdError;

/**
 * Hears how caching one ad bundle goes: started, loading, then either loaded or an error.
 */
public interface AdCacheListener {
    void onCacheStarted();

    void onCacheLoading();

    void onCacheLoaded();

    /**
     * Ends the sequence in place of onCacheLoaded.
     */
    void onCacheError(AdError error);
}
