package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

/**
 * Makes the SessionInfo a signal upload is sent under: the process's session id and encryption
 * key.
 */
public final class SignalBuilder {
    private final SignalRequesterConfig config;

    public SignalBuilder(SignalRequesterConfig config) {
        this.config = config;
    }

    /** Null, and nothing is uploaded, while the config lacks its session or the session its key. */
    @Nullable
    public final SessionInfo build(String endpoint, String requestId, String name, String packageName) {
        SessionInfo sessionInfo = this.config.getSessionInfo();
        if (sessionInfo == null || sessionInfo.getEncryptionKey() == null) {
            return null;
        }
        // A new instance is built, so the caller does not hold the config's own SessionInfo.
        return new SessionInfo(sessionInfo.getSessionId(), sessionInfo.getEncryptionKey());
    }
}
