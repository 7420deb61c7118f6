/*
 * Covers AdsRuntime sessions and the sensor pipeline, both observed through the shared
 * SignalCollectionCache, which setUp empties. sdkEvent builds the JSON event passed to deliver and
 * init, carrying a ResultCode under keys from AdUtils. drainExecutor waits for queued work on
 * ThreadPolicy.EXECUTOR, and stored counts the results kept under a signal id. Touches are
 * expected under id 10800 and sensor readings under ids 10810 to 10820.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class AdsRuntimeTest {
    private Application app;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        SignalCollectionCache.getInstance().getSignalCollectionMap().clear();
    }

    /**
     * Puts the code in an inner object under one key, and that object inside an outer one under
     * another key.
     */
    private static String sdkEvent(ResultCode code) throws Exception {
        return new JSONObject().put(DeviceSignalUploadTest.decoded(AdUtils.class, "decode", 23, 2, 0), new JSONObject()
                .put(DeviceSignalUploadTest.decoded(AdUtils.class, "decode", 25, 2, 100), code.getCode())).toString();
    }

    /**
     * Queues a marker task and waits up to 10 s for it, giving work queued by deliver time to run
     * first.
     */
    private static void drainExecutor() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPolicy.EXECUTOR.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /**
     * Returns 0 when no deque exists for the id yet, otherwise the number of results it holds.
     */
    private static int stored(int signalId) {
        BoundedDeque<SignalResult> deque = SignalCollectionCache.getInstance().getSignalCollectionMap().get(signalId);
        return deque == null ? 0 : deque.toList().size();
    }

    @Test
    public void acceptedEventBuildsOneSessionThatStoresTouches() throws Exception {
        // Sensor sessions are turned on before any event is delivered.
        this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit().putBoolean("sensor_session_enabled", true).commit();
        String accepted = sdkEvent(ResultCode.ACCEPTED_PRIMARY);
        // currentSession is read by reflection so the test can tell which session object is
        // active.
        Field field = AdsRuntime.class.getDeclaredField("currentSession");
        field.setAccessible(true);
        AtomicReference<?> currentSession = (AtomicReference<?>) field.get(null);

        AdsRuntime.deliver(this.app, accepted);
        drainExecutor();
        Object session = currentSession.get();
        assertNotNull(session);
        // init with the same accepted event must keep the existing session rather than build a new
        // one.
        AdsRuntime.init(this.app, accepted);
        assertSame(session, currentSession.get());

        AdsRuntime.dispatchTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        // The touch is stored on the background looper, so that looper is idled before counting.
        shadowOf(BackgroundThreadHolder.getInstance().getThread().getLooper()).idle();
        assertEquals(1, stored(10800));

        // Stopped, then started again: the restarted session stores its touches too.
        AdsRuntime.deliver(this.app, sdkEvent(ResultCode.STOPPED));
        // After STOPPED, a new accepted event starts the session again. The second touch raises
        // the count to 2 and the first is still kept.
        AdsRuntime.deliver(this.app, accepted);
        drainExecutor();
        AdsRuntime.dispatchTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, 40f, 0));
        shadowOf(BackgroundThreadHolder.getInstance().getThread().getLooper()).idle();
        assertEquals(2, stored(10800));
    }

    @Test
    public void repeatedSensorReadingIsStoredOnce() throws Exception {
        SensorManager sensorManager = (SensorManager) this.app.getSystemService(SensorManager.class);
        ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        // A shadow accelerometer is registered so the listener has a sensor to subscribe to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensorManager.addSensor(accelerometer);
        AdConfig config = new AdConfigBuilder().build();
        SensorReadingListener scheduler = new SensorReadingListener(this.app,
                new SensorSignalDispatcher(config, SdkConfig.getSensorSignalConfigs(this.app)), config.getEventLogger());
        // Only SENSOR_10810 is scheduled, so readings are stored under id 10810.
        scheduler.start(Collections.singletonList(SensorType.SENSOR_10810));

        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {1.5f, 0f, 9.8f}).build();
        shadowSensorManager.sendSensorEventToListeners(event);
        // Sending the identical event twice stores one result, because an unchanged reading is not
        // stored again.
        shadowSensorManager.sendSensorEventToListeners(event);
        assertEquals(1, stored(10810));

        // Changing x from 1.5 to 2.5 makes the reading new, so the count becomes 2.
        shadowSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {2.5f, 0f, 9.8f}).build());
        assertEquals(2, stored(10810));
    }

    @Test
    public void everySensorTypeIsStoredUnderItsId() {
        SensorSignalDispatcher dispatcher = new SensorSignalDispatcher(new AdConfigBuilder().build(), SdkConfig.getSensorSignalConfigs(this.app));
        for (SensorType sensorType : SensorType.values()) {
            // The same value is dispatched once for every SensorType.
            dispatcher.onSignal(new FloatSignalValue(1000, null, 1.0f), sensorType);
        }
        // Every id from 10810 to 10820 inclusive must hold exactly one result, so no two types
        // share an id in that range.
        for (int id = 10810; id <= 10820; id++) {
            assertEquals(1, stored(id));
        }
    }
}
