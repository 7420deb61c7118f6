/*
 * Records one boolean about the device on a ProbeHost: it calls hasSystemFeatureOne with the
 * host's context and stores the answer under a key kept in a masked byte table. As a
 * ThrowingRunnable, run may throw whatever the host's calls throw.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProbeHost;
import com.facebook.ads.redexgen.core.ThrowingRunnable;
import java.util.Arrays;

public final class BooleanStateProbe implements ThrowingRunnable {
    /**
     * Masked key bytes, set by the static initializer before decode is first called.
     */
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public BooleanStateProbe(ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // The result of hasSystemFeatureOne on the host context is boxed and written as a Boolean under one fixed key.
        this.host.putValue(decode(0, 17, 41), Boolean.valueOf(this.host.hasSystemFeatureOne(ProbeHost.getContext(this.host))));
    }

    private static String decode(int offset, int length, int key) {
        // offset + length must stay inside the table; the one call here reads all 17 bytes.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < bytes.length) {
            // Each byte is XORed with the key argument and a fixed mask.
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 82);
            i++;
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{25, 23, 14, 30, 15, 20, 20, 15, 19, 36, 11, 9, 30, 8, 30, 21, 15};
    }
}
