/*
 * Three outcomes, one of them for when the check itself fails.
 */
package com.facebook.ads.redexgen.core;

/**
 * Outcome of RootDetector.getRootStatus.
 */
public enum RootStatus {
    ROOTED,
    NOT_ROOTED,
    DETECTION_FAILED
}
