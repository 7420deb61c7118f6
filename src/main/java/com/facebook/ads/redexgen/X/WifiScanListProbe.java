/*
 * Records up to three BSSIDs from the last Wi-Fi scan as a JSON array under a single key, leaving
 * out the BSSID the device is connected to. The factory's checkWifiState gate runs first. An empty
 * scan list writes a fixed string under the same key instead of the array.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ThrowingRunnable;
import com.facebook.ads.redexgen.core.WifiProbeFactory;
import android.net.wifi.ScanResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public final class WifiScanListProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final WifiProbeFactory probeFactory;

    static {
        initEncodedStrings();
    }

    public WifiScanListProbe(WifiProbeFactory provider) {
        this.probeFactory = provider;
    }

    @Override
    public final void run() throws Throwable {
        // When checkWifiState returns true, the key has already been passed to putStringValue, so nothing further is
        // written.
        if (WifiProbeFactory.checkWifiState(this.probeFactory, decode(7, 9, 87))) {
            return;
        }
        List<ScanResult> scanResults = WifiProbeFactory.getWifiManager(this.probeFactory).getScanResults();
        if (scanResults.isEmpty()) {
            this.probeFactory.putStringValue(decode(7, 9, 87), decode(0, 7, 47));
            return;
        }
        // If the connection reports no BSSID, this is null, and then no scan result is filtered
        // out.
        String bssid = WifiProbeFactory.getWifiManager(this.probeFactory).getConnectionInfo().getBSSID();
        JSONArray value = new JSONArray();
        // Collects at most three BSSIDs other than the connected one
        for (ScanResult scanResult : scanResults) {
            // There is no deduplication, so a BSSID that appears twice in the scan list is added
            // twice.
            if (bssid == null || !bssid.equals(scanResult.BSSID)) {
                value.put(scanResult.BSSID);
                if (value.length() > 2) {
                    break;
                }
            }
        }
        // If every scan result matches the connected BSSID, the array is empty, yet it is still
        // written with putValue rather than a fixed string.
        this.probeFactory.putValue(decode(7, 9, 87), value);
    }

    /**
     * With key 47 the mask is 29, and decode(0, 7, 47) reads the first 7 bytes, so the two slices
     * together cover the table exactly.
     */
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            // Mask is key XOR 50; key 87 gives 101. decode(7, 9, 87) reads the last 9 of the 16 table
            // bytes.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 50);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{104, 115, 118, 115, 114, 106, 115, 18, 12, 3, 12, 58, 11, 0, 4, 23};
    }
}
