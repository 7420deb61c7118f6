package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProbeHost;
import com.facebook.ads.redexgen.core.ThrowingRunnable;
import java.util.Arrays;

public final class Gb implements ThrowingRunnable {
    private static byte[] A01;
    public final ProbeHost A00;

    static {
        A01();
    }

    public Gb(ProbeHost host) {
        this.A00 = host;
    }

    @Override
    public final void run() throws Throwable {
        // The result of hasSystemFeatureTwo on the host context is boxed and written as a Boolean under one fixed key.
        this.A00.putValue(A00(0, 12, 21), Boolean.valueOf(this.A00.hasSystemFeatureTwo(ProbeHost.getContext(this.A00))));
    }

    private static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            // Mask is key XOR 111; key 21 gives 122, over all 12 table bytes.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 111);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void A01() {
        A01 = new byte[]{13, 19, 28, 19, 37, 10, 8, 31, 9, 31, 20, 14};
    }
}
