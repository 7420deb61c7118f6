package com.facebook.ads.redexgen.core;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Adds a Wi-Fi connection snapshot under a single signal key. State is always recorded. Link
 * details are added only while connected or obtaining an address.
 */
public final class WifiSignalCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final WifiProbeFactory signalSink;

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with key ^ 114. Literals in this class only decode with this
            // rule.
            bytes[index] = (byte) (bytes[index] ^ key ^ 114);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{93, 67, 76, 67, 117, 88, 89, 89, 67, 31, 1, 14, 1, 55, 0, 1, 12, 12, 13, 6, 55, 27, 27, 1, 12, 42, 52, 59, 52, 2, 52, 45, 115, 109, 98, 109, 91, 102, 119, 119, 109, 96, 109, 44, 102, 109, 44, 102, 109, 44, 102, 109, 44, 30, 0, 15, 0, 54, 26, 29, 8, 29, 12, 61, 35, 44, 35, 21, 35, 36, 44, 37, 119, 1, 125, 118, 35, 119, 125, 123, 118, 20, 10, 5, 10, 60, 16, 16, 10, 7, 20, 15, 22, 22};
    }

    public WifiSignalCollector(WifiProbeFactory wifiProbeFactory) {
        this.signalSink = wifiProbeFactory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // The key checked here is the one written at the end. When the check is true, nothing is
        // added.
        if (WifiProbeFactory.checkWifiState(this.signalSink, decode(63, 9, 56))) {
            return;
        }
        if (WifiProbeFactory.getWifiManager(this.signalSink).getConnectionInfo() == null) {
            return;
        }
        WifiInfo connectionInfo = WifiProbeFactory.getWifiManager(this.signalSink).getConnectionInfo();
        // Supplicant state is mapped to a detailed state. When the mapping gives null, a fixed
        // string is stored instead.
        NetworkInfo.DetailedState detailState = WifiInfo.getDetailedStateOf(connectionInfo.getSupplicantState());
        JSONObject wifiJson = new JSONObject();
        String stateKey = decode(53, 10, 27);
        String stateValue;
        if (detailState == null) {
            stateValue = decode(90, 4, 8);
        } else {
            stateValue = detailState.toString();
        }
        wifiJson.put(stateKey, stateValue);
        if (detailState == NetworkInfo.DetailedState.CONNECTED || detailState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            wifiJson.put(decode(0, 9, 88), connectionInfo.getRssi());
            int ipAddress = connectionInfo.getIpAddress();
            String ipKey = decode(25, 7, 47);
            // getIpAddress packs the lowest byte first. For 0x0100A8C0 the arguments are 192, 168,
            // 0, 1, in that order.
            String formattedIp = String.format(Locale.US, decode(42, 11, 58), Integer.valueOf(ipAddress & 255), Integer.valueOf((ipAddress >> 8) & 255), Integer.valueOf((ipAddress >> 16) & 255), Integer.valueOf((ipAddress >> 24) & 255));
            wifiJson.put(ipKey, formattedIp);
            // SSID, BSSID and the hidden flag are added only when the last scan returned results.
            if (!WifiProbeFactory.getWifiManager(this.signalSink).getScanResults().isEmpty()) {
                String ssid = connectionInfo.getSSID();
                // getSSID may return null. Null is then stored as-is, without the regex
                // replacement.
                if (ssid != null) {
                    ssid = ssid.replaceAll(decode(72, 9, 45), decode(63, 0, 64));
                }
                String ssidKey = decode(81, 9, 17);
                wifiJson.put(ssidKey, ssid);
                wifiJson.put(decode(32, 10, 118), connectionInfo.getBSSID());
                String hiddenSsidKey = decode(9, 16, 26);
                wifiJson.put(hiddenSsidKey, connectionInfo.getHiddenSSID());
            }
        }
        String signalKey = decode(63, 9, 56);
        this.signalSink.putValue(signalKey, wifiJson);
    }

    static {
        initStrings();
    }
}
