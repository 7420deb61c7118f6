package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.UserAgentUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class JV implements JT, JU {
    private static byte[] A01;
    private final Context A00;

    public JV(Context context) {
        this.A00 = context;
    }

    @Override // com.facebook.ads.redexgen.X.JT
    public final Map<String, String> A3A(boolean useSystemUserAgent) {
        // A new map on every call: the first entry is added only when AdvertisingIdHolder.getInstance().A05() is false, the
        // second always.
        HashMap<String, String> headers = new HashMap<>();
        if (!AdvertisingIdHolder.getInstance().isLimitAdTrackingEnabled()) {
            headers.put(A00(0, 23, 61), Jm.A00().A02(this.A00.getApplicationContext(), true).A3k());
        }
        headers.put(A00(23, 10, 95), UserAgentUtils.buildUserAgent(new DeviceInfoProvider(this.A00), this.A00, useSystemUserAgent));
        return headers;
    }

    // Decodes a slice of the byte table into a string
    private static String A00(int offset, int count, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte is XORed with the caller's key and 39.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 39);
        }
        return new String(copyOfRange);
    }

    private static void A01() {
        A01 = new byte[]{66, 55, 92, 88, 55, 74, 117, 117, 118, 55, 72, 117, 111, 110, 115, 116, 125, 55, 78, 117, 113, 127, 116, 13, 11, 29, 10, 85, 25, 31, 29, 22, 12};
    }

    static {
        A01();
    }
}
