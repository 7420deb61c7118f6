/*
 * Holds the process-wide SignalRequester, starts it when sampling allows, and routes touches and
 * signals to it. initialize calls startRequester. That method reads every setting through
 * AdConfigReader and the AdFeatureFlag values, builds a SignalRequesterConfig, stores the new
 * requester in the shared AtomicReference and only then activates it. initializeAsync only queues
 * a ContextTask on ThreadPolicy.EXECUTOR. onTouchEvent and reportSignal do nothing while the
 * reference is null, and reportSignal also samples each call and stops queueing EventTasks once
 * sendCount reaches SdkConfig.getMaxSignalCount.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public final class AdSdkInitializer {
    private static byte[] encodedStrings;
    /**
     * Empty until startRequester passes its sampling check; a later successful start replaces the
     * stored requester.
     */
    private static final AtomicReference<SignalRequester> requester;
    /**
     * Counts the EventTasks that reportSignal has queued; nothing in this class resets it.
     */
    private static int sendCount;

    static {
        initEncodedStrings();
        requester = new AtomicReference<>();
        sendCount = 0;
    }

    private AdSdkInitializer() {
    }

    /**
     * Returns the shared holder itself, raw-typed, so callers can read or replace the requester.
     */
    public static AtomicReference getRequester() {
        return requester;
    }

    @SuppressLint("CatchGeneralException")
    public static void onTouchEvent(@Nullable Activity activity, MotionEvent motionEvent) {
        // Any Throwable from the requester is logged with LogConstants.touchHandlingError instead
        // of propagating into the caller's touch dispatch.
        try {
            SignalRequester signalRequester = requester.get();
            if (signalRequester != null) {
                signalRequester.handleTouch(motionEvent);
            }
        } catch (Throwable t) {
            SdkEventLogger.logEventWithAppContext(decode(0, 7, 124), LogConstants.touchHandlingError, new EventLogException(t));
        }
    }

    public static void initializeAsync(Context context) {
        // Returns at once; the work runs on ThreadPolicy.EXECUTOR.
        ThreadPolicy.EXECUTOR.execute(new ContextTask(context));
    }

    private static void registerWindowCallbacks(Context context) {
        // Any Context that is not an Application skips registration.
        if (context instanceof Application) {
            ActivityLifecycle.attach(context);
            ActivityLifecycle.registerCallback(new InitializerWindowCallbackInstaller());
        }
    }

    public static void initialize(Context context) {
        startRequester(context);
    }

    @SuppressLint("CatchGeneralException")
    private static synchronized void startRequester(Context context) {
        if (shouldInitialize(context)) {
            AppState.init(context);
            SignalRequesterConfig config = new SignalRequesterConfigBuilder().setKey(decode(7, 62, 85)).setAnalyticsEnabled(AdConfigReader.isAnalyticsEnabled(context)).setVideoEnabled(AdConfigReader.isVideoEnabled(context)).setMaxEventCount(AdConfigReader.getMaxEventCount(context)).setMaxBatchSize(AdConfigReader.getMaxBatchSize(context)).setEventLogger(new JsonEventLogger(context)).setSamplingEnabled(AdConfigReader.isSamplingEnabled(context)).setTouchDownEnabled(AdFeatureFlag.TOUCH_DOWN.isEnabled(context)).setTouchUpEnabled(AdFeatureFlag.TOUCH_UP.isEnabled(context)).setTouchMoveEnabled(AdFeatureFlag.TOUCH_MOVE.isEnabled(context)).setTouchCancelEnabled(AdFeatureFlag.TOUCH_CANCEL.isEnabled(context)).setPressureEnabled(AdFeatureFlag.PRESSURE.isEnabled(context)).setTouchSizeEnabled(AdFeatureFlag.TOUCH_SIZE.isEnabled(context)).setCoordinatesEnabled(AdFeatureFlag.COORDINATES.isEnabled(context)).setTimestampsEnabled(AdFeatureFlag.TIMESTAMPS.isEnabled(context)).setPointerCountEnabled(AdFeatureFlag.POINTER_COUNT.isEnabled(context)).setToolTypeEnabled(AdFeatureFlag.TOOL_TYPE.isEnabled(context)).setOrientationEnabled(AdFeatureFlag.ORIENTATION.isEnabled(context)).setEdgeFlagsEnabled(AdFeatureFlag.EDGE_FLAGS.isEnabled(context)).setAutoPlayEnabled(AdConfigReader.isAutoPlayEnabled(context)).setSignalMode(SignalMode.PASSIVE).setMuted(AdConfigReader.isMuted(context)).setDebugMode(AdConfigReader.isDebugMode(context)).setSessionInfo(AppState.getInstance().getSessionInfo()).setLoggingEnabled(AdConfigReader.isLoggingEnabled(context)).setExceptionListener(new ExceptionReporter(context)).build();
            // Window callbacks are installed only when the flag read by isMuted is set and the
            // context is an Application.
            if (AdConfigReader.isMuted(context)) {
                registerWindowCallbacks(context);
            }
            SignalRequester signalRequester = new SignalRequester(context, config);
            requester.set(signalRequester);
            signalRequester.setActive(true);
        }
    }

    @SuppressLint("CatchGeneralException")
    public static void reportSignal(Context context, String key, String value) {
        if (requester.get() == null) {
            return;
        }
        if (!shouldSendSignal(context)) {
            return;
        }
        // The limit is read on every call. With a limit of 3, the first three sampled calls queue
        // a task and later calls are dropped.
        if (sendCount < SdkConfig.getMaxSignalCount(context)) {
            ThreadPolicy.EXECUTOR.execute(new EventTask(key, value));
            sendCount++;
        }
    }

    // Percentage-based sampling of signals once a requester is running
    private static boolean shouldSendSignal(Context context) {
        // Math.random() * 100 lies in [0, 100), so a rate of 30 passes about 30% of calls, 0 never
        // passes, and 100 or more always passes.
        return requester.get() != null && AdConfigReader.getSignalSampleRate(context) > Math.random() * 100.0d;
    }

    // Percentage-based sampling of initialization when the feature is enabled
    private static boolean shouldInitialize(Context context) {
        // Both the flag and the rate must allow it; with the flag off no requester starts,
        // whatever the rate.
        return AdConfigReader.isSamplingEnabled(context) && AdConfigReader.getInitSampleRate(context) > Math.random() * 100.0d;
    }

    /**
     * XORs each copied byte with key and 0x2a. XOR is its own inverse, so the same routine maps
     * both ways. The bytes become text through the platform default charset.
     */
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x2a);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{49, 51, 56, 51, 36, 63, 53, 23, 11, 11, 15, 12, 69, 80, 80, 12, 81, 10, 15, 27, 30, 11, 26, 81, 25, 29, 12, 29, 7, 81, 28, 16, 18, 80, 71, 75, 76, 72, 75, 71, 80, 24, 12, 64, 27, 11, 66, 71, 75, 76, 72, 75, 71, 78, 74, 76, 72, 75, 74, 77, 79, 77, 76, 75, 72, 72, 79, 79, 79};
    }
}
