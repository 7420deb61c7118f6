/*
 * Reports whether the device looks rooted and hashes the app's signing keys. getRootStatus
 * combines a file existence test, a substring test on Build.TAGS and a directory scan for a named
 * file, and it maps any throwable to DETECTION_FAILED. getAppSignatureHash digests each
 * signature's public key and joins the hex digests. Every literal string comes from decode.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

public final class RootDetector {
    /**
     * Filled once by the static initializer; decode reads fixed slices of it, so every offset and
     * length must match this layout.
     */
    private static byte[] encodedStrings;
    private static final String TAG;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{87, -101, -95, -101, -100, -115, -107, 87, -119, -104, -104, 87, 123, -99, -104, -115, -102, -99, -101, -115, -102, 86, -119, -104, -109, -84, -99, -85, -84, 101, -93, -99, -79, -85, -51, -22, -22, -17, -32, -33, -101, -34, -29, -32, -34, -26, -101, -31, -36, -28, -25, -32, -33, -90, -105, -86, -98, -72, -70, -58, -100, -93, -98, -89, -103, -114, -121, 119, 98, 127};
    }

    static {
        // Runs on class initialization, before any static method can call decode.
        initEncodedStrings();
        TAG = RootDetector.class.getSimpleName();
    }

    // Any failure during the checks yields DETECTION_FAILED instead of a verdict.
    public static RootStatus getRootStatus() {
        try {
            // The || chain short-circuits, so the later checks are skipped as soon as one returns
            // true.
            boolean rooted = hasSuperUserApk() || hasTestKeys() || hasFileInSearchPaths(decode(57, 2, 38));
            return rooted ? RootStatus.ROOTED : RootStatus.NOT_ROOTED;
        } catch (Throwable th) {
            if (BuildConfigApi.isDebug()) {
                Log.e(TAG, decode(34, 19, 92), th);
            }
            return RootStatus.DETECTION_FAILED;
        }
    }

    /**
     * Returns null on any exception, such as a missing package entry or an unknown algorithm; an
     * empty signatures array yields an empty string.
     */
    @Nullable
    public static String getAppSignatureHash(Context context) {
        try {
            return computeSignatureHashes(context);
        } catch (Exception e) {
            return null;
        }
    }

    private RootDetector() {
    }

    @SuppressLint({"PackageManagerGetSignatures"})
    private static String computeSignatureHashes(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException, CertificateException {
        StringBuilder sb = new StringBuilder();
        // 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read here.
        for (Signature signature : context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures) {
            sb.append(FileDigest.bytesToHex(MessageDigest.getInstance(decode(64, 4, 39)).digest(getPublicKey(signature).getEncoded())));
            // The same one-character separator follows each hex digest, so a non-empty result ends
            // with that separator.
            sb.append(decode(68, 1, 8));
        }
        return sb.toString();
    }

    private static PublicKey getPublicKey(Signature signature) throws CertificateException {
        // Parses the signature bytes as a certificate of the decoded type and returns its public
        // key, so the digest covers only the key and not the whole certificate.
        return CertificateFactory.getInstance(decode(59, 5, 79)).generateCertificate(new ByteArrayInputStream(signature.toByteArray())).getPublicKey();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains(decode(25, 9, 25));
    }

    private static boolean hasSuperUserApk() {
        return new File(decode(0, 25, 9)).exists();
    }

    private static boolean hasFileInSearchPaths(String fileName) {
        // System.getenv returns null when the variable is unset; the resulting
        // NullPointerException reaches getRootStatus's catch and gives DETECTION_FAILED.
        for (String path : System.getenv(decode(53, 4, 55)).split(decode(69, 1, 38))) {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null when a directory cannot be read, so such entries are
                // skipped instead of failing.
                if (files == null) {
                    continue;
                }
                for (File child : files) {
                    if (child.getName().equals(fileName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        // Needs offset within the table. If offset + length runs past the end, copyOfRange zero-pads.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        // Each byte is reduced by key plus 31 and wraps within a signed byte; for example, byte
        // 100 with key 9 gives 60.
        for (int index = 0; index < copyOfRange.length; index++) {
            copyOfRange[index] = (byte) ((copyOfRange[index] - key) - 31);
        }
        return new String(copyOfRange);
    }
}
