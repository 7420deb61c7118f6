package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.logging.AdEventManagerImpl;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.redexgen.core.BaseTask;
import com.facebook.ads.redexgen.core.ContextTask;
import com.facebook.ads.redexgen.core.DebugLogger;
import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
import com.facebook.ads.redexgen.core.InitCompleteTask;
import com.facebook.ads.redexgen.core.InitResultImpl;
import com.facebook.ads.redexgen.core.InitializeTask;
import com.facebook.ads.redexgen.core.LogConstants;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide init state, all static. Sources 1 and 2 share initStarted and together start at
 * most once. Source 3 uses implicitInitStarted and starts only if neither has started. Source 0
 * comes only from preInitialize and runs setUp alone.
 */
public final class SdkInitializer {
    /**
     * Guarded by the SdkInitializer.class lock, both for the write in startInitialization and the
     * read in isInitStarted.
     */
    private static boolean initStarted;
    private static boolean implicitInitStarted;
    private static byte[] encodedStrings;
    private static final AtomicBoolean setUpStarted = new AtomicBoolean();
    private static final AtomicBoolean crashHandlerInstalled = new AtomicBoolean();
    /**
     * Set to true only by finishInitialization, after initializeComponents returns. An exception
     * there leaves it false.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private SdkInitializer() {
    }

    public static AtomicBoolean getInitializedFlag() {
        return initialized;
    }

    @SuppressLint({"CatchGeneralException"})
    public static void installCrashHandler(Context context) {
        // Returns when SdkConfigFlags.isCrashHandlerEnabled is false or the handler is already in place; getAndSet makes the
        // install happen at most once per process, even with concurrent callers.
        if (!SdkConfigFlags.isCrashHandlerEnabled(context) || crashHandlerInstalled.getAndSet(true)) {
            return;
        }
        try {
            // Wraps the current default handler so crashes are reported before being passed on
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(defaultHandler, context, new SdkCrashReportParams()));
        } catch (Exception e) {
            // The install flag is already true at this point, so a failed install is logged once
            // and never retried in this process.
            SdkEventLogger.logEvent(context, decode(17, 7, 30), LogConstants.code2101, new EventLogException(e));
        }
    }

    /**
     * Same as A05: both start as source 3, which is skipped once source 1 or 2 has started.
     */
    public static void A04(Context context) {
        initialize(context, null, null, 3);
    }

    public static void A05(Context context) {
        initialize(context, null, null, 3);
    }

    /**
     * Runs setup with init source 0, which never sets initStarted or implicitInitStarted, so a later
     * startInitialization call can still start full init.
     */
    public static void preInitialize(Context context) {
        if (SdkConfigFlags.A1U(context)) {
            // setUp runs on the calling thread, and ContextTask is queued only afterwards, so the
            // task starts with setup done.
            setUp(context, 0);
            startSdkInitializer(context);
        }
    }

    /**
     * Unlike initialize, this skips the DebugLogger and HttpClients.setUpCookies calls and keeps the context as given.
     */
    public static void A07(Context context) {
        if (SdkConfigFlags.A1V(context)) {
            startInitialization(context, null, null, 3);
        }
    }

    /**
     * Order as written: SdkEventLogger is given its two helpers before K8, the event manager, AdResponseObserver and FO are
     * set up.
     */
    private static void initializeComponents(Context context) {
        SdkEventLogger.initialize(context, new SdkEventLogSource(context), new DefaultEventLogSink());
        K8.A02(context);
        AdEventManagerImpl.getInstance(context);
        AdResponseObserver.update(context, null);
        FO.initialize(context);
        PrefetchPipeline.initialize(context);
    }

    private static void startSdkInitializer(Context context) {
        // Runs ContextTask on BackgroundExecutors.serialExecutor rather than on the calling thread.
        BackgroundExecutors.serialExecutor.execute(new ContextTask(context));
    }

    /**
     * Nothing here checks initialized first, so each call runs initializeComponents again.
     */
    public static void finishInitialization(Context context) {
        initializeComponents(context);
        initialized.set(true);
    }

    private static void setUp(Context context, int initSource) {
        SessionInitializer.initialize(context);
        // The once-only block is shared by preInitialize and startInitialization, so whichever
        // calls first does the setup; SessionInitializer.initialize above still runs on every call.
        if (!setUpStarted.getAndSet(true)) {
            installCrashHandler(context);
            // The rethrow setting is copied into each wrapper once, at the first setUp, and is not
            // read again on later calls.
            BaseTask.setRethrow(SdkConfigFlags.shouldRethrow());
            MD.setRethrow(SdkConfigFlags.shouldRethrow());
            MJ.setRethrow(SdkConfigFlags.shouldRethrow());
            MK.setRethrow(SdkConfigFlags.shouldRethrow());
            MI.setRethrow(SdkConfigFlags.shouldRethrow());
            AZ.setEnabled(SdkConfigFlags.A08(context));
            // The header source keeps the context that setUp received. That is the application
            // context when called through initialize, and the caller's own context through
            // preInitialize or A07.
            HttpClients.setHeaderSource(new SdkRequestHeaders(context));
            if (AdInternalSettings.isDebugBuild() || AdInternalSettings.isDebuggerOn()) {
                DebugLogger.enable();
            }
            // Only source 3 logs an error and reports an event here; sources 0, 1 and 2 skip this.
            if (initSource == 3) {
                Log.e(decode(0, 17, 17), decode(27, 89, 45));
                SdkEventLogger.logEventSafely(context, decode(24, 3, 113), LogConstants.code1015, new EventLogException(decode(124, 24, 109)));
            }
            NQ.A03(context);
            BackgroundExecutors.prestartSerialThread(context);
        }
    }

    public static void initialize(Context context, @Nullable MultithreadedBundleWrapper multithreadedBundleWrapper, @Nullable AudienceNetworkAds.InitListener initListener, int initSource) {
        // Both calls run on every initialize call, even when startInitialization then finds init
        // already started and does nothing.
        DebugLogger.log(decode(148, 10, 119), decode(158, 26, 124), decode(116, 8, 84));
        HttpClients.setUpCookies();
        // The application context is passed on, so everything started below keeps that rather than
        // the caller's context.
        startInitialization(context.getApplicationContext(), multithreadedBundleWrapper, initListener, initSource);
    }

    @SuppressLint({"CatchGeneralException"})
    private static void startInitialization(Context context, @Nullable MultithreadedBundleWrapper multithreadedBundleWrapper, @Nullable AudienceNetworkAds.InitListener initListener, int initSource) {
        SessionInitializer.initialize(context);
        boolean shouldInit = false;
        // shouldInit is decided under the lock but the work runs after it is released, so a second
        // caller can return before the first caller's setup has finished.
        synchronized (SdkInitializer.class) {
            // Sources 1 and 2 start only once in total; source 3 only once and only before them
            if (!initStarted) {
                if (initSource == 1 || initSource == 2) {
                    initStarted = true;
                    shouldInit = true;
                } else if (initSource == 3 && !implicitInitStarted) {
                    implicitInitStarted = true;
                    shouldInit = true;
                }
            }
        }
        if (shouldInit) {
            // setUp finishes on this thread before InitializeTask is queued on the parallel
            // executor, so the task never runs ahead of it.
            setUp(context, initSource);
            BackgroundExecutors.parallelExecutor.execute(new InitializeTask(context, multithreadedBundleWrapper, initListener));
            return;
        }
        // Only source 1 hears back on a repeated call: a listener gets an InitResultImpl, otherwise the
        // message is logged as a warning; sources 2 and 3 return silently.
        if (initSource == 1) {
            String result = decode(184, 38, 44);
            if (initListener != null) {
                postInitResult(initListener, new InitResultImpl(true, result));
            } else {
                Log.w(decode(0, 17, 17), result);
            }
        }
    }

    /**
     * The listener always runs on MainThreadExecutor.executor, never on the calling thread.
     */
    private static void postInitResult(AudienceNetworkAds.InitListener initListener, AudienceNetworkAds.InitResult initResult) {
        MainThreadExecutor.executor.execute(new InitCompleteTask(initListener, initResult));
    }

    /**
     * Public route to postInitResult, with the same main-thread delivery.
     */
    public static void notifyInitListener(AudienceNetworkAds.InitListener initListener, AudienceNetworkAds.InitResult initResult) {
        postInitResult(initListener, initResult);
    }

    /**
     * Synchronized on the class, so this read sees the write made in startInitialization's
     * synchronized block.
     */
    public static synchronized boolean isInitStarted() {
        return initStarted;
    }

    // Decodes a slice of the byte table into a string
    private static String decode(int offset, int count, int key) {
        // new String uses the platform default charset. Offset, count and key come only from the
        // fixed call sites in this class.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte is XORed with the caller's key and 118; a slice only reads back with the
            // key it was written for.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 118);
        }
        return new String(copyOfRange);
    }

    /**
     * Called from the static block, so the table is filled before any static method here can call
     * decode.
     */
    private static void initEncodedStrings() {
        encodedStrings = new byte[]{33, 37, 38, 18, 3, 14, 2, 9, 4, 2, 41, 2, 19, 16, 8, 21, 12, 15, 13, 6, 13, 26, 1, 11, 102, 119, 110, 2, 52, 46, 123, 63, 52, 53, 124, 47, 123, 56, 58, 55, 55, 123, 26, 46, 63, 50, 62, 53, 56, 62, 21, 62, 47, 44, 52, 41, 48, 26, 63, 40, 117, 50, 53, 50, 47, 50, 58, 55, 50, 33, 62, 115, 114, 117, 123, 8, 52, 54, 62, 123, 61, 46, 53, 56, 47, 50, 52, 53, 58, 55, 50, 47, 34, 123, 54, 58, 34, 123, 53, 52, 47, 123, 44, 52, 41, 48, 123, 43, 41, 52, 43, 62, 41, 55, 34, 117, 19, 18, 16, 67, 64, 68, 20, 20, 114, 117, 114, 111, 114, 122, 119, 114, 97, 126, 51, 50, 59, 117, 116, 111, 59, 120, 122, 119, 119, 126, 127, 53, 104, 111, 104, 117, 104, 96, 109, 104, 123, 100, 89, 78, 65, 42, 99, 100, 99, 126, 99, 107, 102, 99, 112, 107, 126, 99, 101, 100, 42, 121, 126, 107, 120, 126, 111, 110, 9, 62, 49, 122, 45, 59, 41, 122, 59, 54, 40, 63, 59, 62, 35, 122, 51, 52, 51, 46, 51, 59, 54, 51, 32, 63, 62, 123, 122, 9, 49, 51, 42, 42, 51, 52, 61, 116};
    }

    static {
        initEncodedStrings();
    }
}
