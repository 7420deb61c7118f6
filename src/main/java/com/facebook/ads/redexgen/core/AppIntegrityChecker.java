/*
 * Computes hex digests of the app's installed package file and of one bundled asset once, when the
 * first instance is built. It keeps them in a map keyed by integer signal ids. The package file is
 * read once and fed to three digest algorithms at the same time; the asset is hashed with the
 * primary algorithm only. Hashing runs in the constructor, and getHash later only looks results
 * up. Any failure is logged and leaves some entries missing rather than failing construction.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;

import javax.annotation.Nullable;

@SuppressLint({"StringFormatUse", "SharedPreferencesUse"})
public final class AppIntegrityChecker {

    // Cached instance; later getInstance calls return it whatever context they pass.
    private static AppIntegrityChecker integrityChecker;

    private static byte[] encodedData;

    // Hex digests keyed by integrity signal id
    private final HashMap<Integer, String> hashes;

    @SuppressLint("CatchGeneralException")
    private AppIntegrityChecker(Context context) {
        this.hashes = new HashMap<>();
        // The package is hashed first. If that throws, the asset hash is skipped as well, because
        // both calls share this try block.
        try {
            computeApkHashes(context);
            computeAssetHash(context);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    // Builds the checker on the first call only, and the hashing happens at that moment, on the
    // calling thread. The context is used only then.
    public static AppIntegrityChecker getInstance(Context context) {
        AppIntegrityChecker checker;
        AppIntegrityChecker existing = integrityChecker;
        if (existing != null) {
            checker = integrityChecker;
        } else {
            checker = new AppIntegrityChecker(context);
        }
        integrityChecker = checker;
        return integrityChecker;
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formats each digest byte with a decoded pattern and joins them in order.
            sb.append(String.format(decode(0, 4, 33), Byte.valueOf(b)));
        }
        return sb.toString();
    }

    private void computeAssetHash(Context context) throws Throwable {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(context.getAssets().open(decode(4, 20, 109)), 1024);
            MessageDigest messageDigest = MessageDigest.getInstance(HashAlgorithm.PRIMARY.getAlgorithmName());
            byte[] buffer = new byte[1024];
            int read;
            // Reads 1024-byte chunks until the stream returns -1; only positive counts are fed to
            // the digest.
            do {
                read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                }
            } while (read != -1);
            this.hashes.put(10010, toHexString(messageDigest.digest()));
        } catch (Throwable t) {
            // Closes the stream on failure before rethrowing. The success path closes it after the
            // try block.
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            throw t;
        }
        bufferedInputStream.close();
    }

    private void computeApkHashes(Context context) throws Throwable {
        BufferedInputStream bufferedInputStream = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // publicSourceDir is the path of the installed package file, which is read directly
            // from disk.
            bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(packageInfo.applicationInfo.publicSourceDir)), 1024);
            MessageDigest primaryDigest = MessageDigest.getInstance(HashAlgorithm.PRIMARY.getAlgorithmName());
            MessageDigest secondaryDigest = MessageDigest.getInstance(HashAlgorithm.SECONDARY.getAlgorithmName());
            MessageDigest tertiaryDigest = MessageDigest.getInstance(HashAlgorithm.TERTIARY.getAlgorithmName());
            byte[] buffer = new byte[1024];
            int read;
            do {
                read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    // All three digests get the same chunks in one pass, so the file is read only
                    // once.
                    primaryDigest.update(buffer, 0, read);
                    secondaryDigest.update(buffer, 0, read);
                    tertiaryDigest.update(buffer, 0, read);
                }
            } while (read != -1);
            // Entries are stored only after the whole file has been read; a read error leaves all
            // three out.
            this.hashes.put(10003, toHexString(primaryDigest.digest()));
            this.hashes.put(10004, toHexString(secondaryDigest.digest()));
            this.hashes.put(10005, toHexString(tertiaryDigest.digest()));
        } catch (Throwable t) {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            throw t;
        }
        bufferedInputStream.close();
    }

    @Nullable
    public final String getHash(int signalId) {
        // Returns null for an id that was never stored or whose hashing failed.
        String hash = this.hashes.get(Integer.valueOf(signalId));
        return hash != null ? hash : null;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decode(int offset, int length, int key) {
        // Subtracts the key plus a constant from each byte of a copied slice.
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 57);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{127, -118, -116, -46, 7, 27, 10, 15, 11, 20, 9, 11, 5, 20, 11, 26, 29, 21, 24, 17, -44, 10, 11, 30};
    }

    static {
        initEncodedData();
    }
}
