package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdErrorType;

// Checked error of a known type; InternalAdError.fromException reports it.
public final class AdErrorException extends Exception {
    /**
     * Kept apart from the message, so callers can branch on the type without parsing text.
     */
    private final AdErrorType errorType;

    /**
     * The type may be null here; nothing in this constructor checks it.
     */
    public AdErrorException(AdErrorType type, String message) {
        super(message);
        this.errorType = type;
    }

    public final AdErrorType getErrorType() {
        return this.errorType;
    }
}
