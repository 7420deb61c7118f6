/*
 * Notification hook for data updates, registered by NetworkItemSource on its config store.
 */
package com.facebook.ads.redexgen.core;

public interface UpdateCallback {
    void onUpdated();
}
