package com.facebook.ads.redexgen.core;

/**
 * Outcome code read from the server's answer by AdUtils.parseErrorCode. The accepted codes start
 * signal collection; each names the SignalFlag a SignalConfig must hold to be collected.
 */
public enum ResultCode {
    DEFAULT(0, 0),
    STOPPED(1, 0),
    ACCEPTED_PRIMARY(2, 0),
    ACCEPTED_SECONDARY(3, 0),
    ACCEPTED_TERTIARY(4, 0);

    private final int code;
    private final int flagValue;

    ResultCode(int code, int flagValue) {
        this.code = code;
        this.flagValue = flagValue;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getFlagValue() {
        return this.flagValue;
    }

    /**
     * Unknown codes, negative or above 4, fall back to DEFAULT instead of failing, the same as
     * code 0.
     */
    public static ResultCode fromCode(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return DEFAULT;
    }
}
