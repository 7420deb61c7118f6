package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.DiskCache;
import com.facebook.ads.redexgen.X.DiskCacheRequest;
import com.facebook.ads.redexgen.X.DiskCacheListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files of ads in the disk cache: put downloads one into it, read gives the local URL of a
 * file already there. What the disk cache does is told to every logger added.
 */
public final class CacheDirectory {
    /**
     * Static, so all instances share it; copy-on-write lets a logger be added while a callback
     * loops over the list.
     */
    private static final List<CacheEventLogger> loggers = new CopyOnWriteArrayList<>();
    private final DiskCache cache;

    public CacheDirectory(Context context) {
        this.cache = ResourceDownloader.getDownloadCache(context);
    }

    public static void addLogger(CacheEventLogger logger) {
        loggers.add(logger);
    }

    @Nullable
    public final String read(String url) {
        // Null when the disk cache gives no URL for the file.
        return this.cache.getLoadedFileUrl(new DiskCacheRequest(url));
    }

    /**
     * The listener hears before the download starts.
     */
    public final boolean put(String url, ProgressListener listener) {
        // Reported even if the download then fails; true only when a URL comes back.
        listener.onProgress(0);
        return this.cache.loadFileUrl(new DiskCacheRequest(url)) != null;
    }

    /**
     * A hit starts a file's log and a miss ends it; a finished load is an event, an error unless
     * it stored the file (2112).
     */
    static final DiskCacheListener REPORTER = new DiskCacheListener() {
        @Override
        public void onLookup(String url, boolean hit, DiskCacheRequest request) {
            for (CacheEventLogger logger : loggers) {
                // Always logged as not an error; a hit opens the file's entry, a miss closes it.
                if (hit) {
                    logger.logStart(url, false);
                } else {
                    logger.logEnd(url, false);
                }
            }
        }

        @Override
        public void onLoadFinished(String url, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed, DiskCacheRequest request) {
            for (CacheEventLogger logger : loggers) {
                // Every logger gets the code as it came; only 2112 clears the error flag.
                logger.logEvent(url, code != 2112, code, error, size, elapsed);
            }
        }

        @Override
        public void onTransfer(long startTime, long elapsed, int bytes, int offset, int status, @Nullable String error) {
        }

        @Override
        public void onDecodeError(Throwable error) {
        }

        @Override
        public void onReencodeError(Throwable error) {
        }
    };
}
