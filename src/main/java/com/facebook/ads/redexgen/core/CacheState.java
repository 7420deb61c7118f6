/*
 * Immutable holder of a string value, an enabled flag and a CacheMode. CacheStateStore builds one
 * in PERSISTED mode from saved preferences, and createDefault supplies a disabled state in DEFAULT
 * mode when nothing is stored.
 */
package com.facebook.ads.redexgen.core;

public final class CacheState {
    private static byte[] encodedStrings;
    private final CacheMode mode;
    private final String value;
    private final boolean enabled;

    static {
        initEncodedStrings();
    }

    /**
     * Stores the arguments as given with no checks, so value and mode may be null.
     */
    public CacheState(String value, boolean enabled, CacheMode mode) {
        this.value = value;
        this.enabled = enabled;
        this.mode = mode;
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int offset, int length, int key) {
        byte[] table = encodedStrings;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            // Each output byte is the table byte minus key minus 77, narrowed back to a byte so
            // the result wraps.
            bytes[index] = (byte) (table[index + offset] - key - 77);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[0];
    }

    public static CacheState createDefault() {
        // The fallback state is always disabled and tagged DEFAULT, which lets callers tell it
        // apart from a loaded PERSISTED state.
        return new CacheState(decode(0, 0, 93), false, CacheMode.DEFAULT);
    }

    public final CacheMode getMode() {
        return this.mode;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
