package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Singleton giving access to a CacheDirectory that is loaded on a background thread. */
public final class FileCacheStore {

    static {
        initEncodedBytes();
    }

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed store and
     * not a partly initialised one.
     */
    private static volatile FileCacheStore instance;
    private static final String TAG = FileCacheStore.class.getSimpleName();
    private Future<CacheDirectory> pendingDirectory;

    private FileCacheStore(Context context) {
        // Loading starts as soon as the store is built, on its own single-thread executor; readers
        // block in awaitDirectory until it finishes or times out.
        this.pendingDirectory = Executors.newSingleThreadExecutor().submit(new CacheDirectoryCreator(this, context));
    }

    public static FileCacheStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold a shorter-lived
            // context.
            final Context appContext = context.getApplicationContext();
            synchronized (FileCacheStore.class) {
                if (instance == null) {
                    instance = new FileCacheStore(appContext);
                    // Only the caller that builds the store adds the logger.
                    CacheDirectory.addLogger(new CacheEventLoggerImpl());
                }
            }
        }
        return instance;
    }

    @Nullable
    private CacheDirectory awaitDirectory() {
        CacheDirectory directory = null;
        try {
            // Waits at most 1500 ms. A timeout, an interrupt or a failed load all yield null, and
            // callers treat that as "no directory".
            directory = this.pendingDirectory.get(1500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The failure is only logged, and the caller gets null.
            Log.e(TAG, decodeString(0, 35, 58), e);
        }
        return directory;
    }

    private void reload() {
        // Uses the globally held context, not the one given to getInstance.
        final Context appContext = AppContextHolder.getAppContext();
        if (appContext != null) {
            // Replaces the pending load. Without an application context nothing is resubmitted and
            // the previous future stays in use. The executor ends its thread once the load is done.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            this.pendingDirectory = executor.submit(new CacheDirectoryCreatorAlt(this, appContext));
            executor.shutdown();
        }
    }

    @Nullable
    public final String getCachedUrl(String url) {
        final CacheDirectory directory = this.awaitDirectory();
        // Null both when the directory is unavailable and when read finds nothing.
        return directory == null ? null : directory.read(url);
    }

    public final boolean store(CacheRequest request) {
        boolean success;
        final CacheDirectory directory = this.awaitDirectory();
        if (directory != null) {
            // The write reports through a listener tied to this store and this request.
            success = directory.put(request.url, new ProgressListenerImpl(this, request));
        } else {
            success = false;
        }
        // Any failed store, including one where the directory was unavailable, queues a fresh load
        // for later calls.
        if (!success) {
            reload();
        }
        return success;
    }

    private static byte[] encodedBytes;

    /**
     * Copies length bytes from offset and subtracts key plus 8 from each.
     */
    private static String decodeString(int offset, int length, int key) {
        byte[] decoded = Arrays.copyOfRange(encodedBytes, offset, offset + length);
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (byte) (decoded[i] - key - 8);
        }
        return new String(decoded);
    }

    private static void initEncodedBytes() {
        encodedBytes = new byte[] {
            -106, -85, -81, -89, -90, 98, -79, -73, -74, 98, -71, -93, -85, -74, -85, -80,
            -87, 98, -88, -79, -76, 98, -91, -93, -91, -86, -89, 98, -75, -89, -76, -72,
            -89, -76, 112
        };
    }
}
