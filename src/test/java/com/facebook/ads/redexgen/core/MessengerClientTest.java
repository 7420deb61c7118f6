/*
 * Checks that MessengerClient.bind connects to a bound service and sends it one message. That
 * message's bundle carries the two constructor strings and an int of 1. Robolectric routes the
 * bind to a local Messenger whose handler on the main looper collects each message's data.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessengerClientTest {
    /**
     * Reads one key string through MessengerClient's own decode method, given a start, a length
     * and a key, by way of the reflection helper in DeviceSignalUploadTest.
     */
    private static String decode(int start, int length, int key) throws Exception {
        return DeviceSignalUploadTest.decoded(MessengerClient.class, "decode", start, length, key);
    }

    @Test
    public void bindSendsTheBundleToTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Bundle> received = new ArrayList<>();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), message -> received.add(message.getData())));
        // Registers the component that bind asks for, so binding connects to the local Messenger's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(decode(58, 19, 80), decode(77, 51, 97)), service.getBinder());

        new MessengerClient(app, "value", "extra").bind();
        // The connection, then the message. Robolectric answers each unbind with a disconnect, whose
        // own unbind posts another, so the looper is not idled to the end.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();

        // Exactly one message is expected, so a second send would fail here.
        assertEquals(1, received.size());
        assertEquals("value", received.get(0).getString(decode(0, 16, 16)));
        assertEquals("extra", received.get(0).getString(decode(23, 13, 99)));
        assertEquals(1, received.get(0).getInt(decode(36, 22, 37)));
    }
}
