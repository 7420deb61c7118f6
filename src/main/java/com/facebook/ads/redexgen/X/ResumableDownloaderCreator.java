/*
 * Defers building a ResumableDownloader until call() runs, so the work can be handed to an
 * executor as a Callable; the context and timeout taken by the constructor go straight into the
 * downloader's constructor.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.LegacyFileCache;

import java.util.concurrent.Callable;

public final class ResumableDownloaderCreator implements Callable {
    public final LegacyFileCache legacyFileCache;
    public final Context context;
    public final int timeoutMs;

    public ResumableDownloaderCreator(LegacyFileCache legacyFileCache, Context context, int timeoutMs) {
        this.legacyFileCache = legacyFileCache;
        this.context = context;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Returns the concrete ResumableDownloader type, which call widens to Object because the
     * Callable is raw.
     */
    private final ResumableDownloader createDownloader() {
        return new ResumableDownloader(this.context, this.timeoutMs);
    }

    @Override
    public final Object call() throws Exception {
        // Each call builds a new ResumableDownloader from the stored context and timeout.
        return createDownloader();
    }
}
