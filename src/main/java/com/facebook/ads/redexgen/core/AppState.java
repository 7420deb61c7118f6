package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Process state set up once by AdSdkInitializer: the SessionInfo its signals are sent under.
 */
public final class AppState {
    @Nullable
    private static AppState instance;
    private final SessionInfo sessionInfo;

    private AppState() {
        // AesEncryptor needs a 16-character secret.
        this.sessionInfo = new SessionInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }

    /** Later calls keep the first state. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            // Each new state makes fresh random ids, so only the first state created is ever kept.
            instance = new AppState();
        }
    }

    /**
     * Also creates the state when init has not run; a later init keeps that one.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }
}
