/*
 * Encrypts a string with a key string and returns the result as Base64 text. The cipher
 * transformation and the key algorithm name are built from decoded parts. The key string is split
 * on a delimiter and only its last part is used. That part must be exactly 16 characters. Its two
 * halves XORed together give the IV. Any failure is logged and a fixed fallback string is returned
 * instead of throwing.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.File;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    private static byte[] encodedData;

    private AesEncryptor() {
    }

    // XORs two equally long arrays element by element
    private static byte[] xorBytes(byte[] first, byte[] second) throws NullPointerException {
        // Null inputs and arrays of different lengths both raise NullPointerException with the
        // same message.
        if (first == null || second == null) {
            throw new NullPointerException(decode(0, 10, 32));
        } else if (first.length != second.length) {
            throw new NullPointerException(decode(0, 10, 32));
        } else {
            byte[] result = new byte[first.length];
            for (int i = 0; i < first.length; i++) {
                result[i] = (byte) (first[i] ^ second[i]);
            }
            return result;
        }
    }

    @SuppressLint({"CatchGeneralException", "BadMethodUse-java.lang.String.length", "TrulyRandom"})
    public static String encrypt(String data, String key) {
        try {
            // Null or empty data or key goes to the catch block and gives the fallback result.
            if (data != null && key != null && !data.isEmpty() && !key.isEmpty()) {
                // On Android, File.separatorChar is '/', which is the separator between the
                // algorithm, mode and padding parts of a transformation string.
                Cipher cipher = Cipher.getInstance(decode(13, 8, 72) + File.separatorChar + decode(10, 3, 110) + File.separatorChar + decode(68, 12, 55));
                String[] keyParts = key.split(decode(46, 2, 91));
                if (keyParts != null && keyParts.length != 0) {
                    // Only the last piece is the secret; if the split gives three parts, the first
                    // two are ignored.
                    String secret = keyParts[keyParts.length - 1];
                    // The key spec uses the same decoded algorithm name as the first part of the
                    // transformation.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), decode(13, 8, 72));
                    int length = secret.length();
                    // Any other length throws InvalidParameterSpecException, which the catch block
                    // turns into the fallback.
                    if (length == 16) {
                        // The IV is the XOR of the two halves of the key
                        cipher.init(1, secretKeySpec, new IvParameterSpec(xorBytes(secret.substring(0, length / 2).getBytes(), secret.substring(length / 2, length).getBytes())));
                        // Mode 1 above is Cipher.ENCRYPT_MODE, and flag 0 here is Base64.DEFAULT.
                        // The IV depends only on the key, so the same data and key always give the
                        // same output.
                        return Base64.encodeToString(cipher.doFinal(data.getBytes()), 0);
                    }
                    throw new InvalidParameterSpecException(decode(32, 14, 125));
                }
                throw new NullPointerException(decode(48, 18, 64));
            }
            throw new NullPointerException(decode(21, 11, 60));
        } catch (Throwable t) {
            // Every failure path ends here, so callers never see an exception and get the fallback
            // string instead.
            ErrorLogger.logError(t);
            return decode(66, 2, 69);
        }
    }

    // Decodes an obfuscated string from the encoded table
    private static String decode(int offset, int length, int key) {
        // Subtracts the key plus a constant from each copied byte; the shared table stays
        // unchanged.
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 121);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{-30, 7, 15, -6, 5, 2, -3, -71, -30, -17, 42, 41, 42, 3, 45, 48, 56, 39, 42, 52, 41, -6, 34, 37, 41, 46, -43, -2, 35, 37, 42, 41, 63, 100, 108, 87, 98, 95, 90, 22, 66, 91, 100, 93, 106, 94, 48, 80, 7, 46, 37, 37, -39, -5, -3, -39, 12, 30, 44, 44, 34, 40, 39, -39, 2, 29, 57, 59, 0, -5, -13, 3, -27, 0, 17, 20, 20, 25, 30, 23};
    }

    static {
        initEncodedData();
    }
}
