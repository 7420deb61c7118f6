package com.facebook.ads.redexgen.core;

/**
 * Immutable value with its enabled flag and a mode recording where it came from.
 */
public final class CacheState {
    private static byte[] encodedStrings;
    private final CacheMode mode;
    private final String value;
    private final boolean enabled;

    static {
        initEncodedStrings();
    }

    public CacheState(String value, boolean z, CacheMode am) {
        this.value = value;
        this.enabled = z;
        this.mode = am;
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int i, int i2, int i3) {
        byte[] bArr = encodedStrings;
        byte[] bArr2 = new byte[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            bArr2[i4] = (byte) (bArr[i4 + i] - i3 - 77);
        }
        return new String(bArr2);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[0];
    }

    /**
     * Disabled state in DEFAULT mode, used when nothing has been persisted.
     */
    public static CacheState createDefault() {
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
