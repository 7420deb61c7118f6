package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Callable that builds a CacheDirectory for the stored context when run; fileCacheStore is kept but
 * not read here.
 */
public final class CacheDirectoryCreator implements Callable {
    public final FileCacheStore fileCacheStore;
    public final Context context;

    public CacheDirectoryCreator(FileCacheStore fileCacheStore, Context context) {
        this.fileCacheStore = fileCacheStore;
        this.context = context;
    }

    private final CacheDirectory create() throws Exception {
        return new CacheDirectory(this.context);
    }

    @Override
    public final Object call() throws Exception {
        return create();
    }
}
