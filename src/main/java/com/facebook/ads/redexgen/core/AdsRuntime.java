/*
 * Holds the one process-wide SdkSession in an atomic reference and routes touches and events to
 * it. init builds the session on the caller's thread through initSession, while initAsync and
 * deliver post InitTask or DeferredCallTask to ThreadPolicy.EXECUTOR so that session work runs off
 * the caller's thread. Every public entry point first asks SdkConfig.isAllowed. Failures in touch
 * dispatch or session building are caught and logged with LogConstants.UNEXPECTED_ERROR instead of
 * propagating. Until a session is stored, touches are dropped, and so is every event except one
 * that starts initialization.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class AdsRuntime {
    /**
     * Filled in the static block before currentSession is created; decode reads slices of it.
     */
    private static byte[] encoded;
    /**
     * Set only in initSession, under its lock and only while empty, after the new session has
     * processed its first description; dispatchTouch and deliver read it without locking.
     */
    private static final AtomicReference<SdkSession> currentSession;

    static {
        initStrings();
        currentSession = new AtomicReference<>();
    }

    private AdsRuntime() {
    }

    /**
     * activity may be null, as TouchForwarder passes it, and it goes to the isAllowed check as is.
     * Catching Throwable keeps any failure in touch handling from reaching the caller.
     */
    @SuppressLint({"CatchGeneralException"})
    public static void dispatchTouch(@Nullable Activity activity, MotionEvent motionEvent) {
        String label;
        try {
            if (SdkConfig.isAllowed(activity)) {
                SdkSession sdkSession = currentSession.get();
                if (sdkSession != null) {
                    sdkSession.handleTouch(motionEvent);
                }
            }
        } catch (Throwable t) {
            label = decode(0, 7, 94);
            // No Context is at hand here, so the app-context variant of the logger is used.
            SdkEventLogger.logEventWithAppContext(label, LogConstants.UNEXPECTED_ERROR, new EventLogException(t));
        }
    }

    private static void installWindowCallbacks(Context context) {
        // Non-Application contexts are ignored, so no WindowCallbackInstaller is registered for
        // them.
        if (context instanceof Application) {
            ActivityLifecycle.attach(context);
            ActivityLifecycle.registerCallback(new WindowCallbackInstaller());
        }
    }

    /**
     * Builds the session on ThreadPolicy.EXECUTOR, off the caller's thread.
     */
    public static void initAsync(Context context, @Nullable String serviceDescription) {
        ThreadPolicy.EXECUTOR.execute(new InitTask(context, serviceDescription));
    }

    private static void initStrings() {
        encoded = new byte[]{91, 89, 82, 89, 78, 85, 95};
    }

    @SuppressLint({"CatchGeneralException"})
    public static void deliver(Context context, String sdkEvent) {
        if (SdkConfig.isAllowed(context)) {
            // With no session, an event whose parsed code is accepted starts async init carrying
            // that event, and initSession processes it before publishing the session; an event
            // that is not accepted falls through to the null check below and is dropped.
            if (currentSession.get() == null
                    && AdUtils.isAcceptedResult(AdUtils.parseErrorCode(sdkEvent))) {
                initAsync(context, sdkEvent);
                return;
            }
            // Read again rather than reused, since another thread may have published a session
            // since the check above.
            SdkSession sdkSession = currentSession.get();
            if (sdkSession != null) {
                ThreadPolicy.EXECUTOR.execute(new DeferredCallTask(sdkSession, sdkEvent));
            }
        }
    }

    public static void init(Context context, String serviceDescription) {
        initSession(context, serviceDescription);
    }

    /**
     * The lock plus the null check mean concurrent init calls build at most one session; a call
     * that finds one already set does nothing, and its serviceDescription is not processed.
     */
    @SuppressLint({"CatchGeneralException"})
    private static synchronized void initSession(Context context, @Nullable String serviceDescription) {
        String label;
        try {
            if (currentSession.get() == null && SdkConfig.isAllowed(context)) {
                JsonEventSink eventSink = new JsonEventSink(context);
                ExceptionReporter exceptionReporter = new ExceptionReporter(context);
                // Events go to JsonEventSink. The reporter's JsonErrorSink is the error sink and
                // the reporter itself is the exception listener, so both error paths end in the
                // same JsonErrorSink.
                AdConfig config = new AdConfigBuilder().setDebug(true).setUserAgent(SdkConfig.getUserAgent(context)).setDeviceId(SdkConfig.getDeviceId(context)).setSdkVersion(SdkConfig.getSdkVersion(context)).setPackageName(SdkConfig.getPackageName(context)).setPlatform(SdkConfig.getPlatform()).setEventSink(eventSink).setErrorSink(exceptionReporter.getReporter()).setRegion(SdkConfig.getRegion(context)).setSignalFlag(SignalFlag.DEFAULT).setLocale(SdkConfig.getLocale(context)).setScreenInfo(SdkConfig.getScreenInfo(context)).setCarrier(SdkConfig.getCarrier(context)).setBuildType(Build.class).setNetworkType(SdkConfig.getNetworkType(context)).setAppInfo(SdkConfig.getAppInfo(context)).setPlacement(SdkConfig.getPlacement(context)).setExceptionListener(exceptionReporter).build();
                // Window callbacks, and with them touch forwarding, are installed only for debug
                // builds, using the application context.
                if (SdkConfig.isDebugBuild(context)) {
                    installWindowCallbacks(context.getApplicationContext());
                }
                SdkSession sdkSession = new SdkSession(context, config, SdkConfig.getSensorSignalConfigs(context));
                // The description is processed before the session is published, so no other thread
                // can reach the session until that finishes.
                if (serviceDescription != null) {
                    sdkSession.process(serviceDescription);
                }
                currentSession.set(sdkSession);
            }
        } catch (Throwable t) {
            label = decode(0, 7, 94);
            SdkEventLogger.logEvent(context, label, LogConstants.UNEXPECTED_ERROR, new EventLogException(t));
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        // copyOfRange throws if offset is negative or past the table; a length running beyond the
        // end pads the copy with zero bytes.
        byte[] bytes = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the key and then with 98; new String uses the platform
            // default charset.
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 98);
        }
        decoded = new String(bytes);
        return decoded;
    }
}
