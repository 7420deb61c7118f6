package com.facebook.ads.redexgen.core;

/**
 * Told when an ItemSource's set of items has changed.
 */
public interface ItemsListener {
    /**
     * No details are passed; only the fact of a change is signalled.
     */
    void onItemsChanged();
}
