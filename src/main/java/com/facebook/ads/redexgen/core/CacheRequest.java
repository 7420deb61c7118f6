/*
 * Holds one file-cache request: its URL, request id and placement id are fixed at construction. An
 * enable flag, an optional progress, a file suffix and a label can be changed later. The suffix
 * and label start from strings decoded from this class's byte table when the object is built.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.util.Arrays;

public final class CacheRequest {
    private static byte[] encodedStrings;
    public final String placementId;
    /**
     * Starts false for every new request until a caller sets it.
     */
    public boolean isEnabled = false;
    @Nullable
    public Integer progress;
    public String fileSuffix = decodeString(0, 0, 115);
    public String label = decodeString(0, 4, 76);
    public final String requestId;
    public final String url;

    static {
        initStrings();
    }

    public CacheRequest(String url, String requestId, String placementId) {
        this.url = url;
        this.requestId = requestId;
        this.placementId = placementId;
        // A null progress means none has been reported.
        this.progress = null;
    }

    // Decodes a string from a slice of the encoded byte table.
    private static String decodeString(int offset, int length, int key) {
        // Uses the same slice-and-shift scheme as the bitmap task, but the shift here is key plus
        // 107.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 107);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{35, 38, 24, 27};
    }
}
