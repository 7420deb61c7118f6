package com.facebook.ads.redexgen.core;

/**
 * Encrypts the signal payload with its session's key through AesEncryptor.
 */
public final class SignalEncryptor {
    private final String key;

    public SignalEncryptor(String key) {
        this.key = key;
    }

    /**
     * The key is fixed for each instance, so another session's key needs a new encryptor.
     */
    public final String encrypt(String data) {
        return AesEncryptor.encrypt(data, this.key);
    }
}
