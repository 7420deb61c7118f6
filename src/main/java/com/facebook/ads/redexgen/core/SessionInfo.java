package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

/**
 * A session id with the key that encrypts the signals sent under it.
 */
public final class SessionInfo {
    private final String sessionId;
    /**
     * A null key makes SignalBuilder.build return null, and then nothing is uploaded.
     */
    @Nullable
    private final String encryptionKey;

    public SessionInfo(String sessionId, @Nullable String encryptionKey) {
        this.sessionId = sessionId;
        this.encryptionKey = encryptionKey;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Nullable
    public final String getEncryptionKey() {
        return this.encryptionKey;
    }
}
