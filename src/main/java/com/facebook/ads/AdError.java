package com.facebook.ads;

/**
 * An error reported to an ad's listener: a numeric code and a message.
 */
public class AdError {
    public static final int CACHE_ERROR_CODE = 2002;
    public static final int INTERNAL_ERROR_CODE = 2005;
    public static final int SHOW_CALLED_BEFORE_LOAD_ERROR_CODE = 2008;

    /**
     * Shared instances; the fields are final, so they are never changed.
     */
    public static final AdError CACHE_ERROR = new AdError(CACHE_ERROR_CODE, "Cache error");
    public static final AdError INTERNAL_ERROR = new AdError(INTERNAL_ERROR_CODE, "Internal error");
    public static final AdError SHOW_CALLED_BEFORE_LOAD_ERROR =
            new AdError(SHOW_CALLED_BEFORE_LOAD_ERROR_CODE, "Show called before the ad was loaded");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * An internal error that keeps the code of the place that raised it.
     */
    public static AdError internalError(int errorCode) {
        // For example, internalError(2005) matches INTERNAL_ERROR in code and message, but it is a
        // new object.
        return new AdError(errorCode, INTERNAL_ERROR.getErrorMessage());
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
