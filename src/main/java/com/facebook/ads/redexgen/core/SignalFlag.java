package com.facebook.ads.redexgen.core;

/**
 * Flags of a SignalConfig: DEFAULT enables collection for the accepted result codes, the COMPARE_*
 * flags choose what SignalResult.isDuplicate compares.
 */
public enum SignalFlag {
    DEFAULT(0),
    COMPARE_VALUE(1),
    COMPARE_METADATA(2),
    COMPARE_TIMESTAMP(3);

    private final int value;

    SignalFlag(int value) {
        this.value = value;
    }

    /**
     * An unknown value falls back to DEFAULT instead of failing: 7 gives DEFAULT, just as 0 does.
     */
    public static SignalFlag fromValue(int value) {
        for (SignalFlag signalFlag : values()) {
            if (signalFlag.value == value) {
                return signalFlag;
            }
        }
        return DEFAULT;
    }
}
