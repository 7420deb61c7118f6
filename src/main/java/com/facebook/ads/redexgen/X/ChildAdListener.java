package com.facebook.ads.redexgen.X;

/**
 * Hears a child ad's adapter: error, click, impression and loaded.
 */
public interface ChildAdListener {
    /**
     * Each callback receives the child's LoadedAd.
     */
    void onChildError(LoadedAd adapter, InternalAdError error);

    void onChildClicked(LoadedAd adapter);

    void onChildImpression(LoadedAd adapter);

    void onChildLoaded(LoadedAd adapter);
}
