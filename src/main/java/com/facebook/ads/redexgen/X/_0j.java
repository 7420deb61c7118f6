package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.UpdateCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a required primary config and an optional secondary config, and notifies registered
 * callbacks when either one changes. All state access is synchronized on this instance.
 */
public class _0j implements _0l {

    private static byte[] A05;

    private final List<UpdateCallback> A04;
    private final _0k A03;
    private boolean A02;

    @Nullable
    private JSONObject A00;

    @Nullable
    private JSONObject A01;

    public _0j(_0k section) {
        this.A03 = section;
        this.A04 = new ArrayList<>();
        this.A02 = false;
    }

    // true when the two objects differ
    private boolean A04(@Nullable JSONObject objA, @Nullable JSONObject objB) {
        // Two nulls count as equal and null against non-null counts as different. Only two
        // non-null objects are passed to _0m.A02.
        if (objA == null) {
            return objB != null;
        }
        if (objB == null) {
            return true;
        }
        return !_0m.A02(objA, objB);
    }

    /**
     * A secondary config is required exactly when section.hasSecondaryConfig() is true and rejected otherwise.
     * Returns true only if the stored pair changed, so passing equal content again returns false
     * and triggers no callbacks.
     */
    public final synchronized boolean A05(JSONObject config, @Nullable JSONObject secondaryConfig) {
        if (config == null) {
            throw new IllegalArgumentException(A02(0x39, 0xC, 0x21));
        }

        if (secondaryConfig == null && this.A03.A04()) {
            throw new IllegalArgumentException(A02(0x84, 0x13, 0x03));
        }

        if (secondaryConfig != null && !this.A03.A04()) {
            throw new IllegalArgumentException(A02(0x5E, 0x13, 0x4A));
        }

        if (this.A04(this.A00, config) ||
                this.A04(this.A01, secondaryConfig)) {
            this.A00 = config;
            this.A01 = secondaryConfig;
            this.A02 = true;
            // Callbacks run in registration order while this lock is held.
            for (UpdateCallback listener : this.A04) {
                listener.onUpdated();
            }

            // The formatted text is discarded. The JSONException is swallowed so the update,
            // already committed above, still returns true.
            try {
                String.format(Locale.US, A02(0x00, 0x39, 0x59), this.A03,
                        this.A00 == null ? A02(0x97, 0x04, 0x16) : this.A00.toString(2),
                        this.A01 == null ? A02(0x97, 0x04, 0x16) : this.A01.toString(2));
            } catch (JSONException e) {
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final synchronized void A2W(UpdateCallback callback) {
        // Duplicates are not filtered, so a callback added twice is called twice. This class never
        // removes callbacks.
        this.A04.add(callback);
    }

    @Override
    public final synchronized JSONObject A3Q() {
        if (this.A00 == null) {
            // Thrown until update has accepted a config at least once.
            throw new IllegalStateException(A02(0x71, 0x13, 0x2A));
        }

        return this.A00;
    }

    @Override
    public final synchronized JSONObject A3W() {
        // This is checked before the null check, so this message wins whenever section.hasSecondaryConfig() is false.
        if (!this.A03.A04()) {
            throw new IllegalStateException(A02(0x45, 0x19, 0x71));
        }

        if (this.A01 == null) {
            throw new IllegalStateException(A02(0x71, 0x13, 0x2A));
        }

        return this.A01;
    }

    @Override
    public final _0k A3Y() {
        return this.A03;
    }

    @Override
    public final synchronized boolean A40() {
        return this.A02;
    }

    // decodes a string from the byte table
    private static String A02(int offset, int length, int key) {
        // Takes length bytes starting at offset and XORs each with key and 106.
        byte[] bytes = Arrays.copyOfRange(A05, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 106);
        }
        return new String(bytes);
    }

    private static void A03() {
        A05 = new byte[]{113, 70, 93, 87, 95, 86, 19, 22, 64, 19, 87, 82, 71, 82, 19, 70, 67, 87,
        82, 71, 86, 9, 57, 25, 25, 19, 87, 82, 71, 82, 19, 25, 25, 57, 22, 64, 57, 25, 25, 19, 85,
        90, 93, 84, 86, 65, 67, 65, 90, 93, 71, 19, 25, 25, 57, 22, 64, 47, 42, 63, 42, 107, 118,
        118, 107, 37, 62, 39, 39, 89, 110, 117, 127, 119, 126, 59, 115, 122, 104, 59, 117, 116, 59,
        125, 114, 117, 124, 126, 105, 107, 105, 114, 117, 111, 70, 73, 78, 71, 69, 82, 80, 82, 73,
        78, 84, 0, 1, 29, 0, 78, 85, 76, 76, 2, 53, 46, 36, 44, 37, 96, 41, 51, 96, 46, 47, 52, 96,
        50, 37, 33, 36, 57, 15, 0, 7, 14, 12, 27, 25, 27, 0, 7, 29, 73, 84, 84, 73, 7, 28, 5, 5,
        18, 9, 16, 16};
    }

    static {
        A03();
    }
}
