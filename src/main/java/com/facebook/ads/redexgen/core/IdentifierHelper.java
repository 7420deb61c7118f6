package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.NoSuchAlgorithmException;

import javax.annotation.Nullable;

/**
 * The device identifier sent with signals, and the one-way hash used for hardware identifiers.
 */
public final class IdentifierHelper {
    /**
     * Shared by both getIdentifier methods under the class lock.
     */
    @Nullable
    private static String identifier;

    /**
     * Reads the Android id once; later calls return the kept value.
     */
    @Nullable
    @SuppressLint({"HardwareIds"})
    public static synchronized String getIdentifier(Context context) {
        // A null result is not kept, so the next call reads the setting again.
        if (identifier == null) {
            identifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return identifier;
    }

    /**
     * The identifier read by getIdentifier(Context), or null before the first read.
     */
    @Nullable
    public static synchronized String getIdentifier() {
        return identifier;
    }

    @Nullable
    public static String hash(@Nullable String value) throws NoSuchAlgorithmException {
        // Bytes use the platform default charset; TERTIARY is SHA-256.
        return value == null ? null : AdUtils.digestHex(value.getBytes(), HashAlgorithm.TERTIARY);
    }
}
