/*
 * Records whatever hasSystemFeatureTwo reports for the host's context, as a Boolean under one
 * fixed key.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProbeHost;
import com.facebook.ads.redexgen.core.ThrowingRunnable;
import java.util.Arrays;

public final class WifiEnabledProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public WifiEnabledProbe(ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // The result of hasSystemFeatureTwo on the host context is boxed and written as a Boolean under one fixed key.
        this.host.putValue(decode(0, 12, 21), Boolean.valueOf(this.host.hasSystemFeatureTwo(ProbeHost.getContext(this.host))));
    }

    /**
     * Each byte is XORed with key ^ 111, so key 21 gives mask 122. The only call, decode(0, 12,
     * 21), spans the whole 12-byte table, which the static block must fill before that first call.
     */
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 111);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{13, 19, 28, 19, 37, 10, 8, 31, 9, 31, 20, 14};
    }
}
