package com.facebook.ads.redexgen.X;

/**
 * Settings of the disk cache: download attempts, the source timeout, debug messages, and whether
 * downloaded images are re-encoded and decoded scaled.
 */
public final class DiskCacheSettings {
    /**
     * Values are stored as given. Nothing here checks for zero or negative attempts or timeout.
     */
    private final int maxAttempts;
    private final int timeoutMs;
    private final boolean debug;
    private final boolean reencode;
    private final boolean scale;

    /**
     * attempts is returned by getMaxAttempts.
     */
    public DiskCacheSettings(int attempts, int timeoutMs, boolean debug, boolean reencode, boolean scale) {
        this.maxAttempts = attempts;
        this.timeoutMs = timeoutMs;
        this.debug = debug;
        this.reencode = reencode;
        this.scale = scale;
    }

    public final int getMaxAttempts() {
        return this.maxAttempts;
    }

    public final int getTimeoutMs() {
        return this.timeoutMs;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean isReencodeEnabled() {
        return this.reencode;
    }

    public final boolean isScaleEnabled() {
        return this.scale;
    }
}
