package com.facebook.ads.redexgen.X;

import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdErrorType;

// A load error inside the SDK: its type and message; toAdError turns it into the public AdError.
public final class InternalAdError {
    private final AdErrorType errorType;
    private final String message;

    public InternalAdError(AdErrorType type, String message) {
        this.errorType = type;
        // An empty message is replaced by the type's own.
        this.message = TextUtils.isEmpty(message) ? type.getDefaultErrorMessage() : message;
    }

    /**
     * Combines the type's error code with the kept message.
     */
    public static AdError toAdError(InternalAdError error) {
        return new AdError(error.errorType.getErrorCode(), error.message);
    }

    public static InternalAdError create(AdErrorType type, String message) {
        return new InternalAdError(type, message);
    }

    /**
     * A null or empty exception message falls back to the type's default message.
     */
    public static InternalAdError fromException(AdErrorException e) {
        return new InternalAdError(e.getErrorType(), e.getMessage());
    }

    public final AdErrorType getErrorType() {
        return this.errorType;
    }

    public final String getMessage() {
        return this.message;
    }
}
