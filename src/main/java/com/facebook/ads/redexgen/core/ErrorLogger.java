/*
 * Sends every reported throwable to one process-wide ExceptionListener when one is set, and
 * otherwise writes it to the Android error log under this class's simple name. The log message
 * comes from a byte table that the static initializer fills before the tag is set.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;

public final class ErrorLogger {
    private static ExceptionListener listener;
    private static byte[] encodedStrings;
    private final static String tag;

    static {
        // The table must be filled before any call to decodeString, which reads it directly.
        initEncodedStrings();
        tag = ErrorLogger.class.getSimpleName();
    }

    private ErrorLogger() {
    }

    /**
     * Replaces any earlier listener. Passing null sends later errors back to Log.e.
     */
    public static void setListener(ExceptionListener listener) {
        ErrorLogger.listener = listener;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    public static void logError(Throwable throwable) {
        if (listener != null) {
            listener.onException(throwable);
        } else {
            Log.e(tag, decodeString(0, 27, 126), throwable);
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        // Copies the bytes from offset up to offset plus length, then XORs each one with both key
        // and 8. The result becomes a String in the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 8);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{51, 14, 21, 19, 6, 2, 31, 25, 24, 86, 18, 3, 4, 31, 24, 17, 86, 19, 14, 19, 21, 3, 2, 31, 25,
                24, 88};
    }
}
