package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X._0t;
import com.facebook.ads.redexgen.X._0z;
import com.facebook.ads.redexgen.X._1O;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files of ads in the disk cache: put downloads one into it, read gives the local URL of a
 * file already there. What the disk cache does is told to every logger added.
 */
public final class CacheDirectory {
    private static final List<CacheEventLogger> loggers = new CopyOnWriteArrayList<>();
    private final _0t cache;

    public CacheDirectory(Context context) {
        this.cache = ResourceDownloader.getDownloadCache(context);
    }

    public static void addLogger(CacheEventLogger logger) {
        loggers.add(logger);
    }

    @Nullable
    public final String read(String url) {
        return this.cache.A6w(new _0z(url));
    }

    /**
     * The listener hears before the download starts.
     */
    public final boolean put(String url, ProgressListener listener) {
        listener.onProgress(0);
        return this.cache.A6v(new _0z(url)) != null;
    }

    /**
     * A hit starts a file's log and a miss ends it; a finished load is an event, an error unless
     * it stored the file (2112).
     */
    static final _1O REPORTER = new _1O() {
        @Override
        public void A6m(String url, boolean hit, _0z request) {
            for (CacheEventLogger logger : loggers) {
                if (hit) {
                    logger.logStart(url, false);
                } else {
                    logger.logEnd(url, false);
                }
            }
        }

        @Override
        public void A6l(String url, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed, _0z request) {
            for (CacheEventLogger logger : loggers) {
                logger.logEvent(url, code != 2112, code, error, size, elapsed);
            }
        }

        @Override
        public void A4K(long startTime, long elapsed, int bytes, int offset, int status, @Nullable String error) {
        }

        @Override
        public void A4A(Throwable error) {
        }

        @Override
        public void A4G(Throwable error) {
        }
    };
}
