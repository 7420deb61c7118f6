/*
 * Records in probeFactory how many Wi-Fi networks WifiManager reports as configured, under a key
 * decoded from the byte table. run returns without writing when WifiProbeFactory.checkWifiState is
 * true for that key. Otherwise it writes the list size, or a fixed table string for a null list.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ThrowingRunnable;
import com.facebook.ads.redexgen.core.WifiProbeFactory;
import java.util.Arrays;
import java.util.List;

public final class ConfiguredNetworksProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final WifiProbeFactory probeFactory;

    static {
        initEncodedStrings();
    }

    public ConfiguredNetworksProbe(WifiProbeFactory provider) {
        this.probeFactory = provider;
    }

    @Override
    public final void run() throws Throwable {
        // The same key slice (0, 24, 121) is used for this check and for both writes below.
        if (WifiProbeFactory.checkWifiState(this.probeFactory, decode(0, 24, 121))) {
            return;
        }
        List configuredNetworks = WifiProbeFactory.getWifiManager(this.probeFactory).getConfiguredNetworks();
        // A null list takes the putStringValue path, while an empty list is still written as 0.
        if (configuredNetworks == null) {
            this.probeFactory.putStringValue(decode(0, 24, 121), decode(24, 4, 12));
            return;
        }
        this.probeFactory.putValue(decode(0, 24, 121), configuredNetworks.size());
    }

    /**
     * XORs each byte of the slice with key and then 17, and builds the string with the platform
     * default charset.
     */
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 17);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{31, 1, 14, 1, 55, 11, 7, 6, 14, 1, 15, 29, 26, 13, 12, 55, 6, 13, 28, 55, 27, 1, 18, 13, 115, 104, 113, 113};
    }
}
