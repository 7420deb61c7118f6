/*
 * Binds to an external service named by explicit component and, once connected, sends it one
 * message whose bundle holds an int value of 1 and the two strings passed to the constructor. bind
 * builds the intent and starts binding. MessengerServiceConnection receives the callbacks and uses
 * the static accessors here to read the context, store the Messenger and set the bound flag.
 * Bundle keys and component names come from decode over a static byte table that the static
 * initializer fills before any method can run. Exceptions thrown while binding are logged through
 * SdkEventLogger and not rethrown.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Messenger;

import java.util.Arrays;

public final class MessengerClient {
    /**
     * Set by MessengerServiceConnection on connect and cleared to null on disconnect.
     */
    private Messenger messenger;
    /**
     * Written only through setBound: true on connect, false on disconnect.
     */
    private boolean bound = false;
    /**
     * The connection keeps a reference back to this client so its callbacks can update these
     * fields.
     */
    private final ServiceConnection serviceConnection = new MessengerServiceConnection(this);
    private final Context context;
    private final String bundleValue;
    private final String bundleExtra;
    private static byte[] stringBytes;

    /**
     * Copies length bytes from start, then subtracts key and then 23 from each byte with byte
     * wraparound. The result is a String in the platform default charset.
     */
    private static String decode(int start, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(stringBytes, start, length + start);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] - key);
            copyOfRange[i] = (byte) (copyOfRange[i] - 23);
        }
        return new String(copyOfRange);
    }

    /**
     * These static accessors give MessengerServiceConnection access to the private fields; each
     * setter returns the value it stored.
     */
    public static Context getContext(MessengerClient messengerClient) {
        return messengerClient.context;
    }

    public static Messenger getMessenger(MessengerClient messengerClient) {
        return messengerClient.messenger;
    }

    public static Messenger setMessenger(MessengerClient messengerClient, Messenger messenger) {
        messengerClient.messenger = messenger;
        return messenger;
    }

    /**
     * Packs the int 1 and both constructor strings under decoded keys; the connection calls this
     * once per connect.
     */
    private Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(decode(36, 22, 37), 1);
        bundle.putString(decode(23, 13, 99), this.bundleExtra);
        bundle.putString(decode(0, 16, 16), this.bundleValue);
        return bundle;
    }

    public static Bundle buildBundle(MessengerClient messengerClient) {
        return messengerClient.createBundle();
    }

    public final void bind() {
        Intent intent = new Intent();
        // Targets the service by explicit package and class name, not by intent action.
        intent.setClassName(decode(58, 19, 80), decode(77, 51, 97));
        try {
            ServiceConnection serviceConnection = this.serviceConnection;
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed. When
            // bindService returns false, the connection is still unbound to release it, and any
            // exception from either call is logged below.
            if (!this.context.bindService(intent, serviceConnection, 1)) {
                this.context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
            SdkEventLogger.logEvent(this.context, decode(16, 7, 18), LogConstants.SERVICE_BIND_ERROR, new EventLogException(e));
        }
    }

    public static boolean setBound(MessengerClient messengerClient, boolean bound) {
        messengerClient.bound = bound;
        return bound;
    }

    /**
     * Must run before any decode call; the static block at the end guarantees this.
     */
    private static void initStringBytes() {
        stringBytes = new byte[]{119, 104, 121, 104, 116, -122, 121, 108, 120, 124, 108, 122, 123, -122, 112, 107, -112, -114, -105, -114, -101, -110, -116, -54, -69, -52, -69, -57, -39, -69, -56, -39, -49, -49, -61, -66, -116, 125, -114, 125, -119, -101, -116, -114, -117, -112, -117, 127, -117, -120, -101, -110, -127, -114, -113, -123, -117, -118, -54, -42, -44, -107, -51, -56, -54, -52, -55, -42, -42, -46, -107, -46, -56, -37, -56, -43, -56, -37, -25, -27, -90, -34, -39, -37, -35, -38, -25, -25, -29, -90, -39, -19, -36, -31, -35, -26, -37, -35, -26, -35, -20, -17, -25, -22, -29, -90, -71, -19, -36, -31, -35, -26, -37, -35, -58, -35, -20, -17, -25, -22, -29, -53, -35, -22, -18, -31, -37, -35};
    }

    public MessengerClient(Context context, String bundleValue, String bundleExtra) {
        this.context = context;
        this.bundleValue = bundleValue;
        this.bundleExtra = bundleExtra;
    }

    static {
        initStringBytes();
    }
}
