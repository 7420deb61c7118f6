/*
 * Copies static android.os.Build fields and the SDK level into the shared CollectorFactory, one
 * put per field, each under a key produced by decode. Fields that exist only from a certain API
 * level are guarded by SDK_INT checks. Below that level a fixed fallback string is stored instead,
 * so every key is written on each run. SERIAL is handled the opposite way: it is read only below
 * API 26 and replaced by the fallback from 26 on. Each key comes from its own offset, length and
 * key triple into the one byte table.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class BuildInfoCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final CollectorFactory factory;

    static {
        initEncodedStrings();
    }

    public BuildInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // Each call pairs a slice of encodedStrings with one Build value. Changing an offset or
        // length changes which bytes form the key, so every triple must stay matched to the table
        // layout.
        this.factory.putValue(decode(176, 11, 66), Build.BRAND);
        this.factory.putValue(decode(247, 11, 54), Build.BOARD);
        this.factory.putValue(decode(81, 16, 24), Build.BOOTLOADER);
        this.factory.putValue(decode(291, 18, 84), Build.MANUFACTURER);
        this.factory.putValue(decode(57, 11, 20), Build.MODEL);
        this.factory.putValue(decode(187, 10, 3), Build.HOST);
        this.factory.putValue(decode(97, 14, 104), Build.HARDWARE);
        this.factory.putValue(decode(164, 12, 122), Build.DEVICE);
        this.factory.putValue(decode(10, 11, 100), Build.FINGERPRINT);
        this.factory.putValue(decode(68, 13, 122), Build.DISPLAY);
        this.factory.putValue(decode(0, 10, 31), Build.USER);
        this.factory.putValue(decode(130, 13, 23), Build.PRODUCT);
        this.factory.putValue(decode(258, 10, 102), Build.TAGS);
        this.factory.putValue(decode(268, 10, 52), Build.TIME);
        this.factory.putValue(decode(224, 10, 50), Build.TYPE);
        this.factory.putValue(decode(143, 8, 76), Build.ID);
        this.factory.putValue(decode(111, 14, 106), Build.VERSION.CODENAME);
        this.factory.putValue(decode(278, 13, 85), Build.VERSION.RELEASE);
        // SDK_INT is passed as an int rather than a String, unlike the fields above.
        this.factory.putValue(decode(44, 13, 42), Build.VERSION.SDK_INT);
        // SUPPORTED_ABIS only exists from API 21, so the level check must run before the array is
        // touched. Only element 0, the most preferred ABI, is stored.
        if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS != null) {
            this.factory.putValue(decode(151, 13, 119), Build.SUPPORTED_ABIS[0]);
        } else {
            this.factory.putStringValue(decode(151, 13, 119), decode(125, 5, 25));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // getRadioVersion, SECURITY_PATCH and BASE_OS exist only from API 23.
            this.factory.putValue(decode(21, 11, 79), Build.getRadioVersion());
            this.factory.putValue(decode(204, 20, 108), Build.VERSION.SECURITY_PATCH);
            this.factory.putValue(decode(234, 13, 33), Build.VERSION.BASE_OS);
        } else {
            // All three API 23 keys receive the same fallback text, decoded from one slice (offset
            // 197, length 7) each time. The SERIAL branch below reuses that slice as well.
            this.factory.putStringValue(decode(21, 11, 79), decode(197, 7, 47));
            this.factory.putStringValue(decode(204, 20, 108), decode(197, 7, 47));
            this.factory.putStringValue(decode(234, 13, 33), decode(197, 7, 47));
        }
        // Build.SERIAL is deprecated from API 26. At or above that level this key gets the shared
        // fallback text instead.
        if (Build.VERSION.SDK_INT < 26) {
            this.factory.putValue(decode(32, 12, 116), Build.SERIAL);
        } else {
            this.factory.putStringValue(decode(32, 12, 116), decode(197, 7, 47));
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XORs each byte of the slice with key and then with 0x47.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x47);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        // Every key and fallback above is a slice of this one array. The slice that ends farthest
        // in starts at 291 and spans 18 bytes, reaching index 309, so the array must be at least
        // 309 bytes long.
        encodedStrings = new byte[]{58, 45, 49, 52, 60, 7, 45, 43, 61, 42, 65, 86, 74, 79, 71, 124, 83, 81, 74, 77, 87, 106, 125,
                97, 100, 108, 87, 122, 105, 108, 97, 103, 81, 70, 90, 95, 87, 108, 64, 86, 65, 90, 82, 95, 15, 24, 4, 1,
                9, 50, 30, 9, 6, 50, 4, 3, 25, 49, 38, 58, 63, 55, 12, 62, 60, 55, 54, 63, 95, 72, 84, 81, 89, 98, 89,
                84, 78, 77, 81, 92, 68, 61, 42, 54, 51, 59, 0, 61, 48, 48, 43, 51, 48, 62, 59, 58, 45, 77, 90, 70, 67,
                75, 112, 71, 78, 93, 75, 88, 78, 93, 74, 79, 88, 68, 65, 73, 114, 78, 66, 73, 72, 67, 76, 64, 72, 59,
                44, 44, 49, 44, 50, 37, 57, 60, 52, 15, 32, 34, 63, 52, 37, 51, 36, 105, 126, 98, 103, 111, 84, 98, 111,
                82, 69, 89, 92, 84, 111, 83, 64, 69, 111, 81, 82, 89, 95, 72, 84, 81, 89, 98, 89, 88, 75, 84, 94, 88,
                103, 112, 108, 105, 97, 90, 103, 119, 100, 107, 97, 38, 49, 45, 40, 32, 27, 44, 43, 55, 48, 29, 6, 3, 6,
                7, 31, 6, 73, 94, 66, 71, 79, 116, 88, 78, 72, 94, 89, 66, 95, 82, 116, 91, 74, 95, 72, 67, 23, 0, 28,
                25, 17, 42, 1, 12, 5, 16, 4, 19, 15, 10, 2, 57, 4, 7, 21, 3, 57, 9, 21, 19, 4, 24, 29, 21, 46, 19, 30,
                16, 3, 21, 67, 84, 72, 77, 69, 126, 85, 64, 70, 82, 17, 6, 26, 31, 23, 44, 7, 26, 30, 22, 112, 103, 123,
                126, 118, 77, 96, 119, 126, 119, 115, 97, 119, 113, 102, 122, 127, 119, 76, 126, 114, 125, 102, 117,
                114, 112, 103, 102, 97, 118, 97};
    }
}
