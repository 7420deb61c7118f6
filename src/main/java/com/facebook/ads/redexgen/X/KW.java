package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends events named eventName through the reporter, but only for action names that KY has registered
 * under that event name.
 */
public final class KW {
    private final String A01;
    private final KL A00;
    public KW(String eventName, KL reporter) {
        this.A01 = eventName;
        this.A00 = reporter;
    }

    public final void A02(KV action,
            @Nullable Map<String, String> extraData) {
        A03(action.A02(), extraData);
    }

    public final void A03(String actionName,
            @Nullable Map<String, String> extraData) {
        // Unregistered names are dropped silently, so KY's table must be filled before reporting.
        if (!KY.A0B(this.A01, actionName)) {
            return;
        }
        if (extraData == null) {
            // A map passed in by the caller is modified in place.
            extraData = new HashMap<>();
        }
        extraData.put(A00(0, 7, 87), actionName);
        this.A00.A4F(this.A01, extraData);
    }

    /**
     * Rebuilds a string from a slice of encodedStrings by subtracting key plus 42 from each byte.
     */
    private static String A00(int start,
            int length, int key) {
        byte[] stringByteArray = Arrays.copyOfRange(A02, start, start +
                length);
        for (int i = 0; i < stringByteArray.length; i++) {
            stringByteArray[i] = (byte) (stringByteArray[i] - key - 42);
        }
        return new String(stringByteArray);
    }

    private static byte[] A02;

    static {
        A01();
    }

    private static void A01() {
        A02 = new byte[]{-12, -10, -29, -11, -6, -15, -26};
    }
}
