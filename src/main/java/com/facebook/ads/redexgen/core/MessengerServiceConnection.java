/*
 * Handles the bind callbacks for a MessengerClient. On connect it records the Messenger and the
 * bound state, sends one message with what set to 1 carrying the client's bundle, and then unbinds
 * at once. On disconnect it unbinds if still bound and clears the client's Messenger and bound
 * flag. A send failure is logged and does not stop the unbind.
 */
package com.facebook.ads.redexgen.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Arrays;

public final class MessengerServiceConnection implements ServiceConnection {
    public final MessengerClient client;
    private static byte[] stringBytes;

    /**
     * Each copied byte is XORed with key and with 16, then the bytes become a String in the
     * platform default charset.
     */
    private static String decode(int start, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(stringBytes, start, length + start);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 16);
        }
        return new String(copyOfRange);
    }

    private static void initStringBytes() {
        stringBytes = new byte[]{33, 35, 40, 35, 52, 47, 37};
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        try {
            MessengerClient.getContext(this.client).unbindService(this);
        } catch (IllegalArgumentException e) {
            // The service was already unbound.
        }
        // Clearing both fields leaves the client in its unbound state.
        MessengerClient.setMessenger(this.client, null);
        MessengerClient.setBound(this.client, false);
    }

    public MessengerServiceConnection(MessengerClient messengerClient) {
        this.client = messengerClient;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MessengerClient.setBound(this.client, true);
        MessengerClient.setMessenger(this.client, new Messenger(iBinder));
        // Creates a message with no target Handler and what set to 1; the bundle travels in its
        // data.
        Message obtain = Message.obtain(null, 1);
        obtain.setData(MessengerClient.buildBundle(this.client));
        try {
            MessengerClient.getMessenger(this.client).send(obtain);
        } catch (RemoteException e) {
            // A RemoteException is logged so that the unbind below still runs.
            SdkEventLogger.logEvent(MessengerClient.getContext(this.client), decode(0, 7, 86), LogConstants.MESSENGER_SEND_ERROR, new EventLogException(e));
        }
        // Unbinding right after the send means each bind delivers exactly one message.
        MessengerClient.getContext(this.client).unbindService(this);
    }

    static {
        initStringBytes();
    }
}
