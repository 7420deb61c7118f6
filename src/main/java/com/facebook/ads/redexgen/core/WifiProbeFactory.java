/*
 * Holds the context and Wi-Fi manager that the device probes share, and builds each probe around
 * itself. Probes read both fields through the static getContext and getWifiManager accessors.
 * Before reading Wi-Fi data they call checkWifiState, and a true result means the reason is
 * already recorded under their key. Each create method returns a new instance on every call, so
 * nothing is cached. Keys and reasons come from decode over one byte table.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.NetworkCapabilitiesProbe;
import com.facebook.ads.redexgen.X.WifiScanListProbe;
import com.facebook.ads.redexgen.X.ConfiguredNetworksProbe;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Arrays;

public final class WifiProbeFactory extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    /**
     * Null when the system service lookup returns null. checkWifiUnavailable tests for this before
     * a probe goes on to use the manager.
     */
    private final WifiManager wifiManager;
    private final Context context;

    static {
        initEncodedStrings();
    }

    public WifiProbeFactory(Context context) {
        // The Wi-Fi manager comes from the application context, while the context kept is the one
        // passed in.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(decode(61, 4, 27));
        this.context = context;
    }

    public static Context getContext(WifiProbeFactory factory) {
        return factory.context;
    }

    public static WifiManager getWifiManager(WifiProbeFactory factory) {
        return factory.wifiManager;
    }

    /**
     * Static bridge that lets probes in another package run the private check. Callers must return
     * as soon as it gives true.
     */
    public static boolean checkWifiState(WifiProbeFactory factory, String key) {
        return factory.checkWifiUnavailable(key);
    }

    // Returns true, after recording the reason under the key, when Wi-Fi data can't be read
    private boolean checkWifiUnavailable(String key) {
        // Order matters. The permission check runs first, and the null check comes before
        // isWifiEnabled, so each failure calls putStringValue with its own string and later steps never run.
        if (!this.hasPermission(this.context, decode(0, 36, 10))) {
            this.putStringValue(key, decode(36, 13, 71));
            return true;
        }
        if (this.wifiManager == null) {
            this.putStringValue(key, decode(49, 5, 26));
            return true;
        }
        if (!this.wifiManager.isWifiEnabled()) {
            this.putStringValue(key, decode(54, 7, 75));
            return true;
        }
        return false;
    }

    @SuppressLint({"StringFormatUse", "CatchGeneralException"})
    public final ThrowingRunnable createNetworkInterfaceCollector() {
        return new NetworkInterfaceSignalCollector(this);
    }

    public final ThrowingRunnable createSystemPropertyCollector() {
        return new SystemPropertySignalCollector(this);
    }

    @SuppressLint({"MissingPermission"})
    public final ThrowingRunnable createNetworkCapabilitiesProbe() {
        return new NetworkCapabilitiesProbe(this);
    }

    @SuppressLint({"MissingPermission", "CatchGeneralException"})
    public final ThrowingRunnable createWifiConnectionCollector() {
        return new WifiSignalCollector(this);
    }

    @SuppressLint({"MissingPermission"})
    public final ThrowingRunnable createConfiguredNetworksProbe() {
        return new ConfiguredNetworksProbe(this);
    }

    @SuppressLint({"MissingPermission"})
    public final ThrowingRunnable createScanResultsProbe() {
        return new WifiScanListProbe(this);
    }

    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < copyOfRange.length) {
            // The mask is key ^ 56, so key 10 gives 50. The five calls use slices 0-36, 36-49,
            // 49-54, 54-61 and 61-65, which together cover all 65 table bytes.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 56);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{83, 92, 86, 64, 93, 91, 86, 28, 66, 87, 64, 95, 91, 65, 65, 91, 93, 92, 28, 115, 113, 113, 119, 97, 97, 109, 101, 123, 116, 123, 109, 97, 102, 115, 102, 119, 17, 16, 32, 15, 26, 13, 18, 22, 12, 12, 22, 16, 17, 71, 80, 80, 77, 80, 6, 29, 24, 29, 28, 4, 29, 84, 74, 69, 74};
    }
}
