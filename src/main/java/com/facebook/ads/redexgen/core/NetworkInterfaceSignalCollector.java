package com.facebook.ads.redexgen.core;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every network interface that is up, with its hardware address, virtual flag, name and
 * addresses. The list is stored under one key.
 */
public final class NetworkInterfaceSignalCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final WifiProbeFactory signalSink;

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with key ^ 99. Every literal here uses this rule.
            bytes[index] = (byte) (bytes[index] ^ key ^ 99);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{6, 13, 28, 31, 7, 26, 3, 55, 30, 1, 26, 28, 29, 9, 4, 94, 89, 82, 67, 104, 86, 83, 83, 69, 82, 68, 68, 82, 68, 84, 65, 67, 41, 84, 2, 27, 16, 1, 2, 26, 7, 30, 42, 24, 20, 22, 25, 18, 3, 0, 24, 5, 28, 40, 27, 24, 24, 7, 21, 22, 20, 28, 123, 108, 108, 113, 108, 54, 61, 44, 47, 55, 42, 51, 7, 49, 54, 44, 61, 42, 62, 57, 59, 61, 7, 54, 57, 53, 61, 120, 84, 95, 78, 77, 85, 72, 81, 101, 83, 84, 78, 95, 72, 92, 91, 89, 95, 73, 59, 48, 33, 34, 58, 39, 62, 10, 60, 37};
    }

    public NetworkInterfaceSignalCollector(WifiProbeFactory wifiProbeFactory) {
        this.signalSink = wifiProbeFactory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // When no interfaces are found, an error with a null value is recorded under the
            // signal key and nothing else.
            if (networkInterfaces == null) {
                String signalKey = decode(90, 18, 89);
                this.signalSink.putStringValue(signalKey, null);
                return;
            }
            JSONArray interfaceArray = new JSONArray();
            while (networkInterfaces.hasMoreElements()) {
                // The default is reset on each pass. An interface without a hardware address
                // therefore never inherits the previous interface's value.
                String macAddress = decode(108, 0, 86);
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // Null entries and interfaces that are down are skipped entirely.
                if (!(networkInterface == null || !networkInterface.isUp())) {
                    JSONObject interfaceObject = new JSONObject();
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < hardwareAddress.length; i++) {
                            // Each byte is formatted with one separator string. The last byte gets
                            // a different trailing string.
                            Object[] formatArgs = {Byte.valueOf(hardwareAddress[i]), i < hardwareAddress.length - 1 ? decode(89, 1, 54) : decode(108, 0, 86)};
                            sb.append(String.format(decode(29, 6, 18), formatArgs));
                        }
                        macAddress = sb.toString();
                    }
                    String macKey = decode(35, 11, 22);
                    interfaceObject.put(macKey, macAddress);
                    interfaceObject.put(decode(0, 15, 11), networkInterface.isVirtual());
                    interfaceObject.put(decode(67, 22, 59), networkInterface.getName());
                    JSONArray addressArray = new JSONArray();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        JSONObject addressObject = new JSONObject();
                        InetAddress inetAddress = inetAddresses.nextElement();
                        addressObject.put(decode(108, 10, 54), inetAddress.getHostAddress());
                        addressObject.put(decode(46, 16, 20), inetAddress.isLoopbackAddress());
                        addressArray.put(addressObject);
                    }
                    interfaceObject.put(decode(15, 14, 84), addressArray);
                    interfaceArray.put(interfaceObject);
                }
            }
            String signalKey = decode(90, 18, 89);
            // The result, both error cases and the success case all use the same key, so only one
            // of them describes the interfaces.
            this.signalSink.putValue(signalKey, interfaceArray);
        } catch (Throwable th) {
            // Any failure drops the array built so far. A fixed error value is recorded instead.
            String errorKey = decode(90, 18, 89);
            String errorValue = decode(62, 5, 125);
            this.signalSink.putStringValue(errorKey, errorValue);
        }
    }

    static {
        initStrings();
    }
}
