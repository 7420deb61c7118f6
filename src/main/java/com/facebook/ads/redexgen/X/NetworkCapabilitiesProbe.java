/*
 * Builds a JSON array describing each of the device's networks and passes it to the factory's
 * putValue under one key. Three gates run first, in order: the API level, a permission check
 * through the factory, and then the connectivity service lookup. The first gate that fails ends
 * the run. Every key and fixed string comes from A00, which slices the byte table that the static
 * block fills.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ThrowingRunnable;
import com.facebook.ads.redexgen.core.WifiProbeFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes one JSON object per network whose capabilities can be read. Each early exit instead calls
 * putStringValue with the same key as the final putValue result and its own fixed string.
 */
public final class NetworkCapabilitiesProbe implements ThrowingRunnable {
    /**
     * Encoded table behind every key and fixed string in this class. The static block fills it
     * once, before any call to A00 can read it, and the slices used by A00 calls adjoin one
     * another from 0 to 188.
     */
    private static byte[] A01;
    public final WifiProbeFactory probeFactory;

    static {
        A01();
    }

    public NetworkCapabilitiesProbe(WifiProbeFactory provider) {
        this.probeFactory = provider;
    }

    @Override
    public final void run() throws Throwable {
        // Below API level 21, none of the network-capability calls are attempted.
        if (Build.VERSION.SDK_INT < 21) {
            this.probeFactory.putStringValue(A00(180, 8, 27), A00(173, 7, 117));
            return;
        }
        if (!this.probeFactory.hasPermission(WifiProbeFactory.getContext(this.probeFactory), A00(53, 39, 36))) {
            this.probeFactory.putStringValue(A00(180, 8, 27), A00(143, 13, 61));
            return;
        }
        // The service name comes from the table. If the lookup returns null, the cast also gives
        // null, and the next check handles that case.
        ConnectivityManager connectivityManager = (ConnectivityManager) WifiProbeFactory.getContext(this.probeFactory).getSystemService(A00(156, 12, 125));
        if (connectivityManager == null) {
            this.probeFactory.putStringValue(A00(180, 8, 27), A00(168, 5, 56));
            return;
        }
        Network[] allNetworks = connectivityManager.getAllNetworks();
        JSONArray value = new JSONArray();
        int length = allNetworks.length;
        int i = 0;
        while (i < length) {
            Network net = allNetworks[i];
            JSONObject nc = new JSONObject();
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(net);
            i++;
            // The index was advanced above, so a network whose capabilities come back null is
            // skipped without adding an empty object. The array can therefore be shorter than
            // allNetworks, or empty, and an empty array is still written by putValue.
            if (caps != null) {
                nc.put(A00(28, 25, 122), caps.toString());
                nc.put(A00(92, 29, 90), caps.hasCapability(12));
                nc.put(A00(0, 28, 23), caps.hasCapability(15));
                // -1 when none of the checked transports applies
                Integer transport = -1;
                // Only the first match in the chain 0 to 5 is kept, so a network that reports both
                // transport 1 and transport 4 is recorded as 1.
                if (caps.hasTransport(0)) {
                    transport = 0;
                } else if (caps.hasTransport(1)) {
                    transport = 1;
                } else if (caps.hasTransport(2)) {
                    transport = 2;
                } else if (caps.hasTransport(3)) {
                    transport = 3;
                } else if (caps.hasTransport(4)) {
                    transport = 4;
                } else if (caps.hasTransport(5) && Build.VERSION.SDK_INT >= 26) {
                    transport = 5;
                }
                nc.put(A00(121, 22, 23), transport);
                value.put(nc);
            }
        }
        this.probeFactory.putValue(A00(180, 8, 27), value);
    }

    private static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            // Each byte is lowered by key plus 75 and truncated to a byte, so with key 27 every
            // byte drops by 102. The result is then read with the platform default charset.
            copyOfRange[i] = (byte) (((copyOfRange[i] - key) - 4) - 71);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void A01() {
        A01 = new byte[]{-48, -57, -42, -39, -47, -44, -51, -63, -59, -61, -46, -61, -60, -53, -50, -53, -42, -53, -57, -43, -63, -48, -47, -42, -63, -40, -46, -48, 51, 42, 57, 60, 52, 55, 48, 36, 40, 38, 53, 38, 39, 46, 49, 46, 57, 46, 42, 56, 36, 46, 51, 43, 52, -48, -35, -45, -31, -34, -40, -45, -99, -33, -44, -31, -36, -40, -30, -30, -40, -34, -35, -99, -80, -78, -78, -76, -62, -62, -50, -67, -76, -61, -58, -66, -63, -70, -50, -62, -61, -80, -61, -76, 19, 10, 25, 28, 20, 23, 16, 4, 8, 6, 21, 6, 7, 14, 17, 14, 25, 14, 10, 24, 4, 14, 19, 25, 10, 23, 19, 10, 25, -48, -57, -42, -39, -47, -44, -51, -63, -42, -44, -61, -48, -43, -46, -47, -44, -42, -63, -42, -37, -46, -57, -10, -9, -25, -8, -19, -6, -11, -15, -5, -5, -15, -9, -10, 43, 55, 54, 54, 45, 43, 60, 49, 62, 49, 60, 65, -24, -11, -11, -14, -11, 53, 46, 43, 46, 47, 55, 46, -44, -53, -38, -35, -43, -40, -47, -39};
    }
}
