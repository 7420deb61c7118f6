/*
 * Callable that, when run, builds a new CacheDirectory from the stored context and returns it as a
 * plain Object. The FileCacheStore reference is stored but not read here.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CacheDirectoryCreatorAlt implements Callable {
    public final FileCacheStore fileCacheStore;
    public final Context context;

    public CacheDirectoryCreatorAlt(FileCacheStore fileCacheStore, Context context) {
        this.fileCacheStore = fileCacheStore;
        this.context = context;
    }

    private final CacheDirectory create() {
        return new CacheDirectory(this.context);
    }

    @Override
    public final Object call() throws Exception {
        return create();
    }
}
