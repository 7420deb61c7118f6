/*
 * Records in the ProbeHost whether the device reports one system feature. run asks the host's
 * package manager through hasSystemFeature and stores the answer as a Boolean under a key. The key
 * and the feature name are decoded from one byte table: the first 20 bytes hold the key and the
 * next 29 hold the feature name.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProbeHost;
import com.facebook.ads.redexgen.core.ThrowingRunnable;
import java.util.Arrays;

public final class SingleFeatureProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public SingleFeatureProbe(ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // Any exception from the package manager propagates, because run is declared to throw
        // Throwable.
        this.host.putValue(decode(0, 20, 28), Boolean.valueOf(ProbeHost.getPackageManager(this.host).hasSystemFeature(decode(20, 29, 72))));
    }

    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            // Subtracts the key and then 5 from each byte, and the narrowing cast wraps the result
            // back into byte range.
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 5);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-125, -115, -106, -122, -107, -112, -112, -107, -119, -128, -115, -122, -128, -111, -109, -122, -108, -122, -113, -107, -82, -69, -79, -65, -68, -74, -79, 123, -75, -82, -65, -79, -60, -82, -65, -78, 123, -81, -71, -62, -78, -63, -68, -68, -63, -75, -84, -71, -78};
    }
}
