/*
 * Drives signal collection through SdkSession with JSON events and checks what
 * SignalCollectionCache stores for each signal type. It then checks how signal values decide
 * whether they are duplicates. Events are built with the key names AdUtils reads, and stored finds
 * a signal's deque by its collector class. The collectors read Robolectric's telephony and traffic
 * shadows, so those values are set before any event is processed.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class TypedSignalTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdConfig config = new AdConfigBuilder().build();

    // The event AdUtils.parseErrorCode reads, with its hidden keys read through its decode method.
    private static String event(ResultCode code) throws Exception {
        // The inner object holds the result code, and the outer one wraps it under a second key,
        // giving the nested shape the session parses.
        JSONObject result = new JSONObject().put(DeviceSignalUploadTest.decoded(AdUtils.class, "decode", 25, 2, 100), code.getCode());
        return new JSONObject().put(DeviceSignalUploadTest.decoded(AdUtils.class, "decode", 23, 2, 0), result).toString();
    }

    /**
     * Finds the signal whose collector, enabled for ACCEPTED_PRIMARY, has exactly the given class;
     * getClass equality means a subclass does not match. The deque comes from the
     * SignalCollectionCache singleton, keyed by that signal's type.
     */
    private static BoundedDeque<SignalResult> stored(Map<Integer, SignalConfig> signals, Class<?> collector) {
        for (SignalConfig signalConfig : signals.values()) {
            SignalCollector c = signalConfig.getCollectorIfEnabled(ResultCode.ACCEPTED_PRIMARY);
            if (c != null && c.getClass() == collector) {
                return SignalCollectionCache.getInstance().getSignalCollectionMap().get(signalConfig.getType());
            }
        }
        // An unregistered collector fails the test here instead of yielding null.
        throw new AssertionError(collector.getSimpleName() + " is not registered");
    }

    @Test
    public void acceptedEventCollectsTypedSignalsOnceEach() throws Exception {
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("310260");
        ShadowTrafficStats.setMobileRxBytes(5_000_000);
        Map<Integer, SignalConfig> signals = SdkConfig.getSensorSignalConfigs(context);
        SdkSession session = new SdkSession(context, config, signals);
        // Accepted, stopped, accepted: the second accepted event meets the same operator value
        // again.
        session.process(event(ResultCode.ACCEPTED_PRIMARY));
        session.process(event(ResultCode.STOPPED));
        session.process(event(ResultCode.ACCEPTED_PRIMARY));

        BoundedDeque<SignalResult> sim = stored(signals, SimOperatorCollector.class);
        // One stored entry after two accepted events means the repeated operator reading was not
        // stored twice.
        assertEquals(1, sim.toList().size());
        assertEquals("310260", sim.peekLast().getValue());
        // 5,000,000 received bytes are stored as 4,194,304, which is 4 × 1,048,576, so the
        // producer does not keep the raw count.
        assertEquals(4_194_304L, stored(signals, MobileRxBytesSignalProducer.class).peekLast().getValue());
        // No cell is known, so reading the first one throws and the error is stored instead.
        ErrorInfo error = (ErrorInfo) stored(signals, AllCellInfoCollector.class).peekLast().getValue();
        assertEquals(ErrorKind.THROWABLE, error.getKind());
    }

    @Test
    public void collectorErrorWithoutAStackTraceIsStoredWithoutAFrame() {
        Throwable thrown = new IllegalStateException("m");
        thrown.setStackTrace(new StackTraceElement[0]);
        // An empty stack trace leaves no frame to report, so the stack trace line is null while
        // the message is kept.
        ErrorInfo error = (ErrorInfo) AdUtils.buildErrorInfo("collector", thrown).getValue();
        assertEquals("m", error.getExceptionMessage());
        assertNull(error.getStackTraceLine());
    }

    @Test
    public void duplicatesFollowTheConfiguredFlags() {
        JsonStringWrapper source = new JsonStringWrapper("xy");
        StringSignalValue first = new StringSignalValue(1000, source, "abc");
        EnumSet<SignalFlag> byValue = EnumSet.of(SignalFlag.COMPARE_VALUE);
        // Timestamps 1000 and 900,000 differ, yet COMPARE_VALUE alone ignores time and matches on
        // the equal string.
        assertTrue(new StringSignalValue(900_000, source, "abc").isDuplicate(first, byValue));
        assertFalse(new StringSignalValue(1000, source, "abd").isDuplicate(first, byValue));
        // DEFAULT alone gives no match, even for equal time, source and value.
        assertFalse(new StringSignalValue(1000, source, "abc").isDuplicate(first, EnumSet.of(SignalFlag.DEFAULT)));
        EnumSet<SignalFlag> inWindow = EnumSet.of(SignalFlag.COMPARE_VALUE, SignalFlag.COMPARE_TIMESTAMP);
        long window = AdConfig.getSignalDedupWindowMs();
        // With the timestamp check the gap must be below the window: a gap of window − 1 matches
        // and a gap of exactly window does not.
        assertTrue(new StringSignalValue(1000 + window - 1, source, "abc").isDuplicate(first, inWindow));
        assertFalse(new StringSignalValue(1000 + window, source, "abc").isDuplicate(first, inWindow));
        FloatSignalValue f = new FloatSignalValue(1000, source, 1.0f);
        // Floats match within the configured tolerance: half of it matches and twice it does not.
        assertTrue(new FloatSignalValue(1000, source, 1.0f + AdConfig.getTolerance() / 2).isDuplicate(f, byValue));
        assertFalse(new FloatSignalValue(1000, source, 1.0f + AdConfig.getTolerance() * 2).isDuplicate(f, byValue));
        // Errors compare by kind and code alone.
        ErrorSignalValue npe = new ErrorSignalValue(1000, source, new ErrorInfo(ErrorKind.NULL_POINTER));
        // A different timestamp, a null source and no flags still match, because errors compare
        // only kind and code.
        assertTrue(new ErrorSignalValue(5000, null, new ErrorInfo(ErrorKind.NULL_POINTER)).isDuplicate(npe, EnumSet.noneOf(SignalFlag.class)));
        assertFalse(new ErrorSignalValue(1000, source, new ErrorInfo(ErrorKind.SECURITY)).isDuplicate(npe, byValue));
        // Maps: a null entry under the first key does not end the comparison.
        HashMap<String, StreamFileInfo> entries = new HashMap<>();
        // "a" and "b" hash to 97 and 98, so a HashMap of default capacity iterates "a" first and
        // the null entry comes before the changed one.
        entries.put("a", null);
        entries.put("b", new StreamFileInfo("b"));
        HashMap<String, StreamFileInfo> changed = new HashMap<>(entries);
        changed.put("b", new StreamFileInfo("c"));
        assertFalse(new EntryMapSignalValue<>(1000, source, changed, SignalType.STRING)
                .isDuplicate(new EntryMapSignalValue<>(1000, source, entries, SignalType.STRING), byValue));
    }
}
