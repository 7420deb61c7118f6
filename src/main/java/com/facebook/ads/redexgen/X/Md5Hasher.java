package com.facebook.ads.redexgen.X;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names cache files.
 */
public final class Md5Hasher {
    private Md5Hasher() {
    }

    /**
     * The MD5 of the URL in hex, so every URL gets a fixed, file-safe name.
     */
    public static String md5Hex(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so a digest whose first bits are zero still gives 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
