package com.facebook.ads.redexgen.core;

/**
 * Digest algorithms by role, each with its JCA name.
 */
public enum HashAlgorithm {
    /**
     * Each name is a standard MessageDigest algorithm name.
     */
    PRIMARY("MD5"),
    SECONDARY("SHA-1"),
    TERTIARY("SHA-256");

    private final String algorithmName;

    HashAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public final String getAlgorithmName() {
        return this.algorithmName;
    }
}
