/*
 * Pairs two strings with an integer priority and joins the strings with a one-character separator
 * decoded from a single stored byte. The priority plays no part in format.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

/** Two strings with a numeric priority, joined by a separator when formatted. */
public final class TaggedPair {

    static {
        initEncodedBytes();
    }

    public final int priority;
    public final String prefix;
    public final String suffix;

    public TaggedPair(int priority, String prefix, String suffix) {
        this.priority = priority;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * String concatenation turns a null prefix or suffix into the text null rather than throwing.
     */
    public final String format() {
        return prefix + decodeString(0, 1, 0x19) + suffix;
    }

    private static byte[] encodedBytes;

    private static String decodeString(int offset, int length, int key) {
        byte[] decoded = Arrays.copyOfRange(encodedBytes, offset, offset + length);
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (byte) (decoded[i] - key - 19);
        }
        return new String(decoded);
    }

    private static void initEncodedBytes() {
        encodedBytes = new byte[] { 76 };
    }
}
