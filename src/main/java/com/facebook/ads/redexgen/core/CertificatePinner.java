/*
 * Checks an HTTPS connection's server certificates against two sets of Base64 digests, one for
 * whole certificates and one for public keys. verifyPins returns as soon as any certificate
 * matches either set and throws a CertificateException when none does. digestBase64 does the
 * hashing for both checks.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class CertificatePinner {

    /**
     * Hashes with the named MessageDigest algorithm and encodes with flags 0, Base64.DEFAULT,
     * whose output ends in a line terminator, so stored pins must be in that exact form.
     */
    private static String digestBase64(byte[] encodedBytes, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.reset();
        return Base64.encodeToString(messageDigest
                .digest(encodedBytes), 0);
    }

    public static void verifyPins(HttpsURLConnection connection, Set<String> certificatePins, Set<String> publicKeyPins)
            throws Exception {
        // On API level 15 with one specific release string, the method returns without checking
        // any pins.
        if (Build.VERSION.SDK_INT == 15 && decodeString(0, 5, 23).equals(Build.VERSION.RELEASE)) {
            return;
        }
        try {
            Certificate[] certificates = connection.getServerCertificates();
            // Certificates are tried in the order returned; a single match is enough, and an empty
            // array goes straight to the exception below.
            for (Certificate certificate : certificates) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                // certificatePins is matched against the digest of the whole encoded certificate.
                String encodedCertificateSum = digestBase64(x509Certificate.getEncoded(), decodeString(5, 5, 112));
                // A null set is treated as holding no pins.
                if (certificatePins != null && certificatePins.contains(encodedCertificateSum)) {
                    return;
                }
                // The key digest uses the same algorithm as the certificate digest.
                String encodedKeySum = digestBase64(x509Certificate
                        .getPublicKey()
                        .getEncoded(), decodeString(5, 5, 112));
                if (publicKeyPins != null && publicKeyPins.contains(encodedKeySum)) {
                    return;
                }
            }
            throw new CertificateException(decodeString(10, 47, 107));
        } catch (Exception e) {
            throw e;
        }
    }

    private static String decodeString(int start, int len, int key) {
        byte[] data = Arrays.copyOfRange(encodedStrings, start, start + len);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] - key - 35);
        }
        return new String(data);
    }

    private static byte[] encodedStrings;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{
                110, 104, 106, 104, 109, -26, -37, -44, -64, -60,
                -29, -4, -17, -16, -6, -13, -82, 2, -3, -82, -12, -9, -4, -14, -82, 4, -17,
                -6, -9, -14, -82, -15, -13, 0, 2, -9, -12, -9, -15, -17, 2, -13, -82, -3, 0,
                -82, -2, 3, -16, -6, -9, -15, -82, -7, -13, 7, -68
        };
    }

    static {
        initEncodedStrings();
    }

    private CertificatePinner() {
    }
}
