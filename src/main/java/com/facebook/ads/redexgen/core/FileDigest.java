/*
 * Hashes a file's contents with a MessageDigest, whose algorithm name comes from the byte table,
 * and renders the digest as lowercase hex. hashFile streams the file in 1024-byte chunks into the
 * digest. It maps each failure (missing file, unknown algorithm, read error) to a plain Exception
 * with a message from the table. bytesToHex is a separate public converter that gives the same two
 * lowercase characters per byte as digestToHex.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class FileDigest {
    private static byte[] encodedData;

    static {
        initEncodedData();
    }

    private FileDigest() {
    }

    @Nullable
    private static String hashFile(File file) throws Exception {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new Exception(decryptString(18, 33, 103));
        }
        try {
            MessageDigest messageDigest =
                    MessageDigest.getInstance(decryptString(64, 3, 90));
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                // A read of -1 means end of stream, so the digest is finished and returned. A read
                // of 0 bytes just loops to read again.
                if (read <= 0) {
                    if (read == -1) {
                        return digestToHex(messageDigest.digest());
                    }
                } else {
                    messageDigest.update(bytes, 0, read);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(decryptString(0, 18, 104));
        } catch (IOException e) {
            throw new Exception(decryptString(51, 13, 121));
        } finally {
            // Runs on every exit path, including the successful return. A failure to close is
            // ignored, so it cannot replace the result or the earlier exception.
            try {
                inputStream.close();
            } catch (IOException ioException) {
            }
        }
    }

    @Nullable
    public static final String digestFile(String path) throws Exception {
        return hashFile(new File(path));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // The byte is sign-extended to an int first, so -85 (0xAB) becomes 0xFFFFFFAB. The
            // shift and the mask with 15 still yield the high nibble 10, and the low nibble is 11.
            int nibble = (b >>> 4) & 15;
            int low = b & 15;
            // The first pass emits the high nibble and then swaps in the low one. Values 0–9 map
            // to '0'–'9' by adding 48, and 10–15 map to 'a'–'f' by subtracting 10 and adding 97,
            // so 0xAB gives "ab".
            for (int pass = 0; pass < 2; pass++) {
                char c;
                if (nibble >= 0 && nibble <= 9) {
                    c = (char) (nibble + 48);
                } else {
                    c = (char) ((nibble - 10) + 97);
                }
                stringBuilder.append(c);
                nibble = low;
            }
        }
        return stringBuilder.toString();
    }

    private static String digestToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Adding 256 forces a three-digit hex string; dropping its leading 1 keeps the zero
            // padding. Byte 10 gives 266, "10a", then "0a". Byte -1 gives 511, "1ff", then "ff".
            stringBuilder.append(Integer.toString((b & 255) + 256, 16).substring(1));
        }
        return stringBuilder.toString();
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] - key) - 2);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{-72, -39, -118, -35, -33, -51, -46, -118, -53, -42, -47, -39, -36, -45, -34, -46, -41, -104, -81, -46, -43, -50, -119, -41, -40, -35, -119, -49, -40, -34, -41, -51, -119, -40, -37, -119, -41, -40, -35, -119, -54, -52, -52, -50, -36, -36, -46, -53, -43, -50, -105, -60, -54, -101, -32, -13, -34, -32, -21, -17, -28, -22, -23, -87, -87, -96, -111};
    }
}
