/*
 * Ties a signal type number to a set of flags and a collector. The collector is handed out only
 * for result codes that AdUtils accepts and whose mapped flag is in the set. Otherwise callers get
 * null.
 */
package com.facebook.ads.redexgen.core;

import java.util.EnumSet;

import javax.annotation.Nullable;

public final class SignalConfig {
    private final int type;
    private final EnumSet<SignalFlag> signalFlags;
    private final SignalCollector collector;

    public SignalConfig(int type, EnumSet<SignalFlag> signalFlags, SignalCollector collector) {
        this.type = type;
        this.signalFlags = signalFlags;
        this.collector = collector;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * True only when AdUtils.isAcceptedResult accepts the code and the flag mapped from its flag
     * value is in this config's set.
     */
    public final boolean isEnabled(ResultCode resultCode) {
        if (AdUtils.isAcceptedResult(resultCode)) {
            // The code's flag value is mapped through SignalFlag.fromValue, so an accepted code
            // still disables the collector when its mapped flag is absent from the set.
            return this.signalFlags.contains(SignalFlag.fromValue(resultCode.getFlagValue()));
        }
        return false;
    }

    @Nullable
    public final SignalCollector getCollectorIfEnabled(ResultCode resultCode) {
        // Returns null instead of throwing, so callers check the result before calling collect.
        if (isEnabled(resultCode)) {
            return this.collector;
        }
        return null;
    }

    public final EnumSet<SignalFlag> getSignalFlags() {
        return this.signalFlags;
    }
}
