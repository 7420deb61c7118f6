/*
 * Tests SdkEventLogger and related loggers end to end against an event-log server, whose URL is
 * written into the SDK preferences before each test. Events logged before initialize() wait in a
 * static pending list, and initialize() drains that list to the server. Preference keys then set
 * the pending cap, the sampling rates, error reporting and the periodic flush. Because the logger
 * keeps its state in statics, setUp resets the flag, the count, the pending list and the error
 * listener, and installs an executor that runs tasks on the calling thread.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import com.facebook.ads.redexgen.X.EventLogUploader;
import com.facebook.ads.redexgen.X.SdkEventLogSource;
import com.facebook.ads.redexgen.X.DefaultEventLogSink;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.EventLogServer;

@RunWith(RobolectricTestRunner.class)
public class EventLoggingTest {
    private Application app;
    private EventLogServer server;

    @Before
    public void setUp() throws Exception {
        this.app = RuntimeEnvironment.getApplication();
        this.server = EventLogServer.start();
        // commit() writes the preference synchronously, so the endpoint is stored before any
        // logger code reads it.
        settings().edit().putString(EventLogUploader.ENDPOINT_KEY, this.server.url()).commit();
        // SdkEventLogger keeps its state in statics: start each test uninitialized and empty.
        ((AtomicBoolean) staticField("initialized")).set(false);
        ((AtomicInteger) staticField("queuedCount")).set(0);
        SdkEventLogger.getPendingEvents().clear();
        // Runnable::run makes each upload run inline on the test thread, so sends made by
        // initialize() or logError are already recorded when the assertions run.
        SdkEventLogger.executor = Runnable::run;
        ErrorLogger.setListener(null);
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private SharedPreferences settings() {
        return this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0);
    }

    /**
     * Reads a private static field by reflection so setUp can reset it. Static fields take null as
     * the instance.
     */
    private static Object staticField(String name) throws Exception {
        Field field = SdkEventLogger.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private void initialize() {
        SdkEventLogger.initialize(this.app, new SdkEventLogSource(this.app), new DefaultEventLogSink());
    }

    private List<JSONObject> received() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String body : this.server.received()) {
            events.add(new JSONObject(body));
        }
        return events;
    }

    @Test
    public void eventLoggedBeforeInitIsHeldThenDelivered() throws Exception {
        SdkEventLogger.logEvent(this.app, "held", 1001, new EventLogException("m"));
        assertEquals(1, SdkEventLogger.getPendingEvents().size());
        assertTrue(this.server.received().isEmpty());

        // initialize() sends the held event and empties the pending list.
        initialize();

        List<JSONObject> events = received();
        assertEquals(1, events.size());
        assertEquals("held", events.get(0).getString("name"));
        JSONObject params = events.get(0).getJSONObject("params");
        assertEquals("1001", params.getString("code"));
        assertEquals("m", params.getString("message"));
        assertTrue(SdkEventLogger.getPendingEvents().isEmpty());
    }

    @Test
    public void eventsOverThePendingCapBecomeOneOverflowMarker() throws Exception {
        // With a cap of 3 and five events logged, e0 and e1 are kept. The third slot becomes one
        // marker event with code LogConstants.code2404, and e2 to e4 are not sent themselves.
        settings().edit().putInt("pending_event_limit", 3).commit();
        for (int i = 0; i < 5; i++) {
            SdkEventLogger.logEvent(this.app, "e" + i, 1001, new EventLogException("m"));
        }
        initialize();

        List<JSONObject> events = received();
        assertEquals(3, events.size());
        assertEquals("e0", events.get(0).getString("name"));
        assertEquals("e1", events.get(1).getString("name"));
        assertEquals(String.valueOf(LogConstants.code2404),
            events.get(2).getJSONObject("params").getString("code"));
    }

    @Test
    public void cachedEventsSettingAppliesOverAPerEventEntry() throws Exception {
        String name = DeviceSignalUploadTest.decoded(SdkEventLogger.class, "decodeString", 399, 5, 21);
        // key joins the decoded event name, a second decoded string and the code 1001 to form the
        // per-event sampling entry.
        String key = name + DeviceSignalUploadTest.decoded(SdkEventLogger.class, "decodeString", 443, 1, 21) + 1001;
        // The entry keeps every such event, and the cached-events setting of 0 drops them all.
        settings().edit().putString("per_event_sampling", new JSONObject().put(key, 1).toString())
                .putInt("cache_event_sampling", 0).commit();
        SdkEventLogger.logEvent(this.app, name, 1001, new EventLogException("m"));
        assertTrue(SdkEventLogger.getPendingEvents().isEmpty());
    }

    @Test
    public void errorAfterTouchCaptureStartsIsSentAs3202OnlyWhenSamplingPasses() throws Exception {
        initialize();
        // Touch capture, sampled in, sets its config's listener on the error logger.
        settings().edit().putBoolean(DeviceSignalUploadTest.decoded(AdConfigReader.class, "decode", 259, 32, 23), true)
                .putInt(DeviceSignalUploadTest.decoded(AdConfigReader.class, "decode", 362, 29, 108), 100).commit();
        // The flag and the rate are committed before this call, so it reads them when it starts.
        AdSdkInitializer.initialize(this.app);

        ErrorLogger.logError(new RuntimeException("x"));
        List<JSONObject> events = received();
        assertEquals(1, events.size());
        JSONObject params = events.get(0).getJSONObject("params");
        // With the listener set, logError sends one event with code 3202, and its message includes
        // the exception's message.
        assertEquals("3202", params.getString("code"));
        assertTrue(params.getString("message").contains("x"));

        // A rate at or above every random draw skips the report.
        settings().edit().putInt("exception_sample_rate", 100).commit();
        ErrorLogger.logError(new RuntimeException("y"));
        // Still only one request: with exception_sample_rate at 100, the second error is not
        // reported.
        assertEquals(1, this.server.received().size());
    }

    @Test
    public void periodicFlushSendsTheStoreLines() throws Exception {
        // The SDK's start starts the flush at the settings' interval.
        settings().edit().putLong("log_flush_interval_ms", Long.MAX_VALUE).commit();
        // InitializeTask starts the FlushThread. With an interval of Long.MAX_VALUE, the thread's
        // sleep would not end on its own within the test, so the interrupt below is what triggers
        // the flush.
        new InitializeTask(this.app, null, null).run();
        // This line is what the flush sends, as an event with code 3401.
        DebugLogger.log("tag", "event", "detail");

        // An interrupt ends the flush thread's sleep early, and it flushes at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof FlushThread) {
                thread.interrupt();
            }
        }
        // The flush runs on FlushThread, not through the inline executor, so the test polls the
        // server for up to 5 seconds in 20 ms steps.
        long deadline = System.currentTimeMillis() + 5000;
        while (this.server.received().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        List<JSONObject> events = received();
        assertEquals(1, events.size());
        JSONObject params = events.get(0).getJSONObject("params");
        assertEquals("3401", params.getString("code"));
        assertTrue(params.getString("message").contains("event"));
    }
}
