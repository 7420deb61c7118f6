/*
 * Records an error either as a plain ErrorKind or from a Throwable. It keeps a numeric code and,
 * for throwables, the class name, the message and the top stack frame. getSerializedSize sums the
 * byte sizes of the text fields, and toJson writes the code alone, or all four fields for
 * THROWABLE. Field names and the log message are decoded on demand from a byte table, which the
 * static block fills before TAG is set.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorInfo {
    private static byte[] encodedStrings;
    private static final String TAG;
    /**
     * The caller sets this, or the Throwable constructor sets it to THROWABLE; toJson picks its
     * fields by it.
     */
    private final ErrorKind kind;
    private final int code;
    @Nullable
    private final String exceptionClassName;
    @Nullable
    private final String exceptionMessage;
    @Nullable
    private final String stackTraceLine;

    static {
        initEncodedStrings();
        TAG = ErrorInfo.class.getSimpleName();
    }

    public ErrorInfo(ErrorKind errorKind) {
        this.kind = errorKind;
        // Here the code is the kind's id, while the Throwable constructor uses a hash.
        this.code = errorKind.getId();
        this.exceptionClassName = null;
        this.exceptionMessage = null;
        this.stackTraceLine = null;
    }

    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public ErrorInfo(Throwable throwable) {
        this.kind = ErrorKind.THROWABLE;
        // Every throwable of one class gets the same code whatever its message, and the hash can
        // be negative.
        this.code = throwable.getClass().getName().hashCode();
        this.exceptionClassName = throwable.getClass().getName();
        this.exceptionMessage = throwable.getMessage();
        // Only the top stack frame is kept, as text of at most 500 characters.
        StackTraceElement[] frames = throwable.getStackTrace();
        // A null or empty stack trace leaves the field null, so it adds nothing to the size or to
        // the JSON.
        String stackTrace = (frames == null || frames.length < 1) ? null : frames[0].toString();
        if (stackTrace != null && stackTrace.length() > 500) {
            stackTrace = stackTrace.substring(0, 500);
        }
        this.stackTraceLine = stackTrace;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getSerializedSize() {
        int messageLength;
        int stackTraceLength = 0;
        int classNameSize;
        if (this.exceptionClassName != null) {
            // Each size starts with 4 bytes, plus the class name's bytes when there is one. For
            // example, "java.io.IOException" (19 bytes), message "closed" (6 bytes) and no frame
            // give 19 + 4 + 6 = 29.
            classNameSize = this.exceptionClassName.getBytes().length + 4;
        } else {
            classNameSize = 4;
        }
        if (this.exceptionMessage != null) {
            messageLength = this.exceptionMessage.getBytes().length;
        } else {
            messageLength = 0;
        }
        int size = classNameSize + messageLength;
        if (this.stackTraceLine != null) {
            stackTraceLength = this.stackTraceLine.getBytes().length;
        }
        return size + stackTraceLength;
    }

    public final ErrorKind getKind() {
        return this.kind;
    }

    @Nullable
    public final String getExceptionMessage() {
        return this.exceptionMessage;
    }

    @Nullable
    public final String getExceptionClassName() {
        return this.exceptionClassName;
    }

    @Nullable
    public final String getStackTraceLine() {
        return this.stackTraceLine;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            switch (this.kind) {
                case THROWABLE:
                    json.put(decodeString(23, 2, 45), this.code);
                    // org.json's put removes the key for a null value, so a missing class name,
                    // message or frame is left out rather than written as null.
                    json.put(decodeString(25, 2, 68), this.exceptionClassName);
                    json.put(decodeString(21, 2, 60), this.exceptionMessage);
                    json.put(decodeString(19, 2, 111), this.stackTraceLine);
                    break;
                default:
                    json.put(decodeString(23, 2, 45), this.code);
                    break;
            }
        } catch (JSONException e) {
            // A failed put is logged, and the object built so far is still returned, so callers
            // always get a non-null object.
            Log.e(TAG, decodeString(0, 19, 33), e);
        }
        return json;
    }

    // Decodes a string stored in the obfuscated byte table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each copied byte has the key and 104 subtracted, and the string is built with the
            // platform default charset.
            bytes[i] = (byte) (bytes[i] - key - 104);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-50, -5, -5, -8, -5, -87, -52, -5, -18, -22, -3, -14, -9, -16, -87, -45, -36, -40, -41, 60, 74,
                9, 17, -6, -8, 17, 26};
    }
}
