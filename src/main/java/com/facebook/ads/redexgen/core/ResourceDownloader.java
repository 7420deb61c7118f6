/*
 * Collects one ad's download tasks into a main list and a secondary list. enqueueTask copies and
 * clears both lists, then gives them to a coordinator thread. That thread submits every main task
 * to four workers, waits on each result in queue order, logs the outcome and posts success or
 * error to the main thread. Only after that does it submit the secondary tasks, whose results are
 * never read. The disk cache, bitmap cache, request log and thread pools are static and shared by
 * every instance in the process.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.redexgen.X.SdkConfigFlags;
import com.facebook.ads.redexgen.X.ActionReporter;
import com.facebook.ads.redexgen.X.DiskCacheRequest;
import com.facebook.ads.redexgen.X.DiskCacheSettings;
import com.facebook.ads.redexgen.X.ResumableDiskCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads the files of one ad in queue order: pages and videos through the file store, images
 * through the disk cache or the bitmap cache. enqueueTask starts the queue and tells the callback,
 * on the main thread, whether every file was cached; the secondary queue runs after it, unwatched.
 */
public final class ResourceDownloader {
    /**
     * A synchronized wrapper makes single get and put calls atomic, but iterating it still needs a
     * lock on the map.
     */
    private static final Map<String, DiskCacheRequest> requestLog = Collections.synchronizedMap(new HashMap<>());
    /**
     * At most four downloads run at once across all instances, and any extra tasks wait in the
     * pool's queue.
     */
    private static final ExecutorService workers = Executors.newFixedThreadPool(4);
    /**
     * Each enqueueTask gets its own thread here to block on future.get, so waiting never takes up
     * one of the four workers.
     */
    private static final ExecutorService coordinator = Executors.newCachedThreadPool();
    /**
     * The cap is an eighth of the maximum heap, counted in bytes by sizeOf. A 256 MB heap gives a
     * 32 MB cap, and a 1000x1000 ARGB_8888 bitmap uses 4,000,000 bytes of it.
     */
    private static final LruCache<String, Bitmap> bitmapCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    @Nullable
    private static ResumableDiskCache downloadCache;
    private final Context context;
    private final boolean useDownloadCache;
    private final List<Callable<?>> tasks = new ArrayList<>();
    private final List<Callable<?>> secondaryTasks = new ArrayList<>();
    @Nullable
    private ActionReporter eventReporter;

    public ResourceDownloader(Context context) {
        // The application context is kept instead of the caller's, so queued downloads do not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        // This is read once here, so a later config change does not affect this instance.
        this.useDownloadCache = ConfigUtils.useNewDiskCache(context);
    }

    public static Map<String, DiskCacheRequest> getRequestLog() {
        return requestLog;
    }

    public static boolean usesDownloadCache(ResourceDownloader downloader) {
        return downloader.useDownloadCache;
    }

    public static Context getContext(ResourceDownloader downloader) {
        return downloader.context;
    }

    /**
     * The process's disk cache, built on first use.
     */
    public static synchronized ResumableDiskCache getDownloadCache(Context context) {
        // The class lock means threads asking at the same time share one instance, and the first
        // caller's context and config settings decide it for the rest of the process.
        if (downloadCache == null) {
            Context appContext = context.getApplicationContext();
            boolean scale = ConfigUtils.isScaledDecodingEnabled(appContext);
            downloadCache = new ResumableDiskCache(appContext, new DiskCacheSettings(SdkConfigFlags.getDownloadAttempts(appContext), -1, BuildConfigApi.isDebug(), scale, scale),
                    CacheDirectory.REPORTER);
        }
        return downloadCache;
    }

    public static BitmapCache getBitmapLoader(ResourceDownloader downloader) {
        return BitmapCache.getInstance(downloader.context);
    }

    /**
     * Every instance gets the same static cache, whatever downloader is passed.
     */
    public static LruCache<String, Bitmap> getBitmapCache(ResourceDownloader downloader) {
        return bitmapCache;
    }

    public static FileCacheStore getFileDownloader(ResourceDownloader downloader) {
        return FileCacheStore.getInstance(downloader.context);
    }

    public final void setEventReporter(ActionReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    public final void queueCacheRequest(CacheRequest request) {
        // Tasks in the main list are awaited by enqueueTask and decide whether the callback hears
        // success.
        this.tasks.add(new CacheRequestTask(this, request, null));
    }

    public final void queueVideoCacheRequest(CacheRequest request) {
        queueCacheRequest(request);
    }

    public final void addCacheRequest(CacheRequest request) {
        queueCacheRequest(request);
    }

    public final void addSecondaryCacheRequest(CacheRequest request) {
        this.secondaryTasks.add(new CacheRequestTask(this, request, null));
    }

    public final void addBitmapRequest(BitmapRequest request) {
        this.tasks.add(new BitmapPrecacheTask(this, request));
    }

    public final void prependBitmapRequest(BitmapRequest request) {
        // Index 0 puts this task at the head, so it is submitted before anything queued earlier.
        // For example, tasks [A, B] plus a prepended C give [C, A, B].
        this.tasks.add(0, new BitmapPrecacheTask(this, request));
    }

    /**
     * Runs the queued downloads; the callback hears success only if each one returned true.
     */
    public final void enqueueTask(final CacheLoaderCallback callback, final CacheKey key) {
        // Both lists are copied and then cleared, so tasks queued after this call wait for the
        // next enqueueTask and do not change this run.
        final List<Callable<?>> queued = new ArrayList<>(this.tasks);
        final List<Callable<?>> secondary = new ArrayList<>(this.secondaryTasks);
        this.tasks.clear();
        this.secondaryTasks.clear();
        final long startTime = System.currentTimeMillis();
        // This work runs off the caller's thread because future.get blocks until each download
        // ends.
        coordinator.execute(() -> {
            List<Future<?>> futures = new ArrayList<>();
            // Every task is submitted before any get, so up to four of them download in parallel.
            for (Callable<?> task : queued) {
                futures.add(workers.submit(task));
            }
            boolean success = true;
            for (Future<?> future : futures) {
                try {
                    // Only Boolean.TRUE counts. A false, a null, any other value or an exception
                    // makes success false, so results true, null, true give false. An empty list
                    // leaves success true.
                    success &= Boolean.TRUE.equals(future.get());
                } catch (Exception e) {
                    success = false;
                }
            }
            // logResult is passed the failure flag, the inverse of success, together with the
            // start time taken on the caller's thread.
            AdLogger.logResult(key, !success, startTime);
            // This is a final copy because the lambda below cannot capture success, which is
            // reassigned.
            final boolean cached = success;
            // The callback always runs on the main looper, whichever threads did the downloads.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cached) {
                    callback.onCacheSuccess();
                } else {
                    callback.onCacheError();
                }
            });
            // Secondary tasks start once the result is posted, not necessarily after it is
            // delivered, and whether they succeed is never checked.
            for (Callable<?> task : secondary) {
                workers.submit(task);
            }
        });
    }

    /**
     * The local URL of a file that the redirect of url led to and that is now cached.
     */
    @Nullable
    public final String resolveRedirect(String url) {
        return resolveLocalUrl(url);
    }

    @Nullable
    public final String resolveLocalUrl(String url) {
        return FileCacheStore.getInstance(this.context).getCachedUrl(url);
    }
}
