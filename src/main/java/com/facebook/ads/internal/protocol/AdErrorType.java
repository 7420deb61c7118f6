package com.facebook.ads.internal.protocol;

/**
 * The kinds of load error, each with the code sent to the listener and a default message.
 * Error codes read from an ad server response map back to these through adErrorTypeFromCode.
 */
public enum AdErrorType {
    NETWORK_ERROR(1000, "Network error"),
    LOAD_TOO_FREQUENTLY(1002, "Ad was re-loaded too frequently"),
    AD_REQUEST_FAILED(1003, "Ad request failed"),
    ERROR_MESSAGE(1004, "Server error"),
    BID_PAYLOAD_ERROR(1005, "Invalid bid payload"),
    PARSER_FAILURE(2000, "Failed to parse the ad response"),
    UNKNOWN_RESPONSE(2001, "Unknown ad response"),
    CACHE_FAILURE_ERROR(2002, "Failed to cache the ad"),
    MISSING_DEPENDENCIES_ERROR(2003, "Missing dependencies");

    private final int errorCode;
    private final String defaultErrorMessage;

    AdErrorType(int errorCode, String defaultErrorMessage) {
        this.errorCode = errorCode;
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getDefaultErrorMessage() {
        return this.defaultErrorMessage;
    }

    /**
     * The type with the given code, or defaultType when no type has it.
     */
    public static AdErrorType adErrorTypeFromCode(int errorCode, AdErrorType defaultType) {
        // The first match wins, so each code must stay unique among the types.
        for (AdErrorType type : values()) {
            if (type.errorCode == errorCode) {
                return type;
            }
        }
        // An unlisted code, say 1001, gives defaultType, which may itself be null.
        return defaultType;
    }
}
