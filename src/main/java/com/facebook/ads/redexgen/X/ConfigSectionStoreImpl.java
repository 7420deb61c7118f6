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
public class ConfigSectionStoreImpl implements ConfigSectionStore {

    /**
     * Filled by A03 in the static initializer before any message is decoded.
     */
    private static byte[] A05;

    /**
     * Guarded by this instance's lock, like the configs and loaded.
     */
    private final List<UpdateCallback> callbacks;
    private final ConfigSection section;
    /**
     * Set on the first accepted update and never reset.
     */
    private boolean loaded;

    @Nullable
    private JSONObject config;

    @Nullable
    private JSONObject secondaryConfig;

    public ConfigSectionStoreImpl(ConfigSection section) {
        this.section = section;
        this.callbacks = new ArrayList<>();
        this.loaded = false;
    }

    // true when the two objects differ
    private boolean differs(@Nullable JSONObject objA, @Nullable JSONObject objB) {
        // Two nulls count as equal and null against non-null counts as different. Only two
        // non-null objects are passed to JsonEquality.areEqual.
        if (objA == null) {
            return objB != null;
        }
        if (objB == null) {
            return true;
        }
        return !JsonEquality.areEqual(objA, objB);
    }

    /**
     * A secondary config is required exactly when section.hasSecondaryConfig() is true and rejected otherwise.
     * Returns true only if the stored pair changed, so passing equal content again returns false
     * and triggers no callbacks.
     */
    public final synchronized boolean update(JSONObject config, @Nullable JSONObject secondaryConfig) {
        // A null primary config is rejected before the secondary config is checked.
        if (config == null) {
            throw new IllegalArgumentException(A02(0x39, 0xC, 0x21));
        }

        if (secondaryConfig == null && this.section.hasSecondaryConfig()) {
            throw new IllegalArgumentException(A02(0x84, 0x13, 0x03));
        }

        if (secondaryConfig != null && !this.section.hasSecondaryConfig()) {
            throw new IllegalArgumentException(A02(0x5E, 0x13, 0x4A));
        }

        // A change in either half replaces both halves together. The first update always differs,
        // because the stored config starts as null.
        if (this.differs(this.config, config) ||
                this.differs(this.secondaryConfig, secondaryConfig)) {
            this.config = config;
            this.secondaryConfig = secondaryConfig;
            this.loaded = true;
            // Callbacks run in registration order while this lock is held.
            for (UpdateCallback listener : this.callbacks) {
                // The lock is reentrant, so a callback may call getConfig and sees the new values.
                // If a callback throws, the new configs stay stored but later callbacks are
                // skipped.
                listener.onUpdated();
            }

            // The formatted text is discarded. The JSONException is swallowed so the update,
            // already committed above, still returns true.
            try {
                String.format(Locale.US, A02(0x00, 0x39, 0x59), this.section,
                        this.config == null ? A02(0x97, 0x04, 0x16) : this.config.toString(2),
                        this.secondaryConfig == null ? A02(0x97, 0x04, 0x16) : this.secondaryConfig.toString(2));
            } catch (JSONException e) {
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final synchronized void addUpdateCallback(UpdateCallback callback) {
        // Duplicates are not filtered, so a callback added twice is called twice. This class never
        // removes callbacks.
        this.callbacks.add(callback);
    }

    @Override
    public final synchronized JSONObject getConfig() {
        if (this.config == null) {
            // Thrown until update has accepted a config at least once.
            throw new IllegalStateException(A02(0x71, 0x13, 0x2A));
        }

        return this.config;
    }

    @Override
    public final synchronized JSONObject getSecondaryConfig() {
        // This is checked before the null check, so this message wins whenever section.hasSecondaryConfig() is false.
        if (!this.section.hasSecondaryConfig()) {
            throw new IllegalStateException(A02(0x45, 0x19, 0x71));
        }

        if (this.secondaryConfig == null) {
            // Uses the same message as getConfig before any config is stored.
            throw new IllegalStateException(A02(0x71, 0x13, 0x2A));
        }

        return this.secondaryConfig;
    }

    @Override
    public final ConfigSection getSection() {
        // Not synchronized, because section is final.
        return this.section;
    }

    @Override
    public final synchronized boolean isLoaded() {
        return this.loaded;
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
