/*
 * Checks FileDigest against the JDK's MessageDigest for a decoded algorithm name, and checks its
 * hex formatting. Also checks that AesEncryptor output round-trips through the decrypt helper, and
 * that bad input gives one fixed fallback string.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigestAndCipherTest {
    @Test
    public void fileDigestHashesFilesAndHexEncodes() throws Exception {
        String algorithm = DeviceSignalUploadTest.decoded(FileDigest.class, "decryptString", 64, 3, 90);
        for (String text : new String[] {"first file", "second, longer file contents"}) {
            File file = File.createTempFile("digest", ".txt");
            Files.write(file.toPath(), text.getBytes());
            StringBuilder expected = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes())) {
                // %02x prints two lowercase digits per byte, using the unsigned value: -1 becomes
                // ff and -128 becomes 80, as the bytesToHex check below confirms.
                expected.append(String.format("%02x", b));
            }
            assertEquals(expected.toString(), FileDigest.digestFile(file.getPath()));
        }
        assertEquals("0aff7f80", FileDigest.bytesToHex(new byte[] {10, -1, 127, -128}));
    }

    @Test
    public void aesEncryptorEncryptsWithTheKeysLastSegmentAndFallsBackOnBadInput() throws Exception {
        String key = "session" + DeviceSignalUploadTest.decoded(AesEncryptor.class, "decode", 46, 2, 91).replace("\\", "") + "0123456789abcdef";
        for (String data : new String[] {"{\"a\":1}", "another payload"}) {
            assertEquals(data, DeviceSignalUploadTest.decrypt(AesEncryptor.encrypt(data, key), key));
        }
        String fallback = DeviceSignalUploadTest.decoded(AesEncryptor.class, "decode", 66, 2, 69);
        // The key "short-key" and empty data both yield the same fallback. A bare 16-character key
        // yields something else.
        assertEquals(fallback, AesEncryptor.encrypt("data", "short-key"));
        assertEquals(fallback, AesEncryptor.encrypt("", key));
        assertNotEquals(fallback, AesEncryptor.encrypt("data", "0123456789abcdef"));
    }
}
