/*
 * Forwards config-store updates to NetworkItemSource: onUpdated reruns the source's synchronized
 * refresh, which notifies listeners only if the parsed set changed.
 */
package com.facebook.ads.redexgen.core;

public final class SourceUpdateCallback implements UpdateCallback {
    public final NetworkItemSource source;

    public SourceUpdateCallback(NetworkItemSource itemSource) {
        this.source = itemSource;
    }

    @Override // com.facebook.ads.redexgen.core.UpdateCallback
    public final void onUpdated() {
        NetworkItemSource.refresh(this.source);
    }
}
