/*
 * Checks when AdSdkInitializer creates its requester and whether a window touch reaches the next
 * signal upload. setUp clears the static requester and, by reflection, TouchEventDispatcher's
 * static instance, so each test starts with neither. With default preferences nothing is started.
 * With six AdConfigReader settings turned on, a touch sent through an activity's window callback
 * ends up in DeviceInfoCollector with its coordinates, once the background looper and
 * ThreadPolicy.EXECUTOR have run.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitializerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        this.app = RuntimeEnvironment.getApplication();
        AdSdkInitializer.getRequester().set(null);
        // The touch dispatcher keeps the first requester's metadata; another test may have made it.
        Field dispatcher = TouchEventDispatcher.class.getDeclaredField("instance");
        dispatcher.setAccessible(true);
        dispatcher.set(null, null);
    }

    /**
     * Reads a string from owner's own decode method, used here for preference names and result
     * keys.
     */
    private static String decode(Class<?> owner, int offset, int length, int key) throws Exception {
        return DeviceSignalUploadTest.decoded(owner, "decode", offset, length, key);
    }

    @Test
    public void defaultSamplingStartsNothing() {
        AdSdkInitializer.initialize(this.app);
        // With default sampling, a touch down with a null first argument must not create a
        // requester.
        AdSdkInitializer.onTouchEvent(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertNull(AdSdkInitializer.getRequester().get());
    }

    @Test
    public void windowTouchReachesTheNextSignalUpload() throws Exception {
        Class<?> reader = AdConfigReader.class;
        SharedPreferences.Editor settings = this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit();
        // These are the same six settings DeviceSignalUploadTest writes, and both ints are set to
        // 100.
        settings.putBoolean(decode(reader, 259, 32, 23), true);
        settings.putInt(decode(reader, 362, 29, 108), 100);
        settings.putBoolean(decode(reader, 0, 31, 63), true);
        settings.putBoolean(decode(reader, 291, 30, 50), true);
        settings.putBoolean(decode(reader, 139, 26, 12), true);
        settings.putInt(decode(reader, 65, 39, 93), 100);
        // commit writes synchronously, so initialize reads the new values.
        settings.commit();
        AdSdkInitializer.initialize(this.app);
        assertNotNull(AdSdkInitializer.getRequester().get());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        // Runs the work the touch posted to the background thread before the signal is reported.
        shadowOf(BackgroundThreadHolder.getInstance().getThread().getLooper()).idle();
        AdSdkInitializer.reportSignal(this.app, "name", "value");
        CountDownLatch latch = new CountDownLatch(1);
        // Queues a marker task and waits up to 30 s for it, so that the work queued by
        // reportSignal can finish first.
        ThreadPolicy.EXECUTOR.execute(latch::countDown);
        assertTrue(latch.await(30, TimeUnit.SECONDS));

        // The first recorded touch must carry the window coordinates 10 and 20, within 0.01.
        JSONObject touch = DeviceInfoCollector.objectMap.getJSONObject(decode(SignalUploader.class, 0, 5, 30))
                .getJSONArray("touches").getJSONObject(0);
        assertEquals(10.0, touch.getDouble("x"), 0.01);
        assertEquals(20.0, touch.getDouble("y"), 0.01);
    }
}
