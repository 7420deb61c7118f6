/*
 * Builds a FileDownloader from the given context when run. FileDownloaderHolder submits it to a
 * single-thread executor, so construction happens off the caller's thread.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Builds FileDownloaderHolder's downloader on its background thread.
 */
public final class FileDownloaderCreator implements Callable<FileDownloader> {
    private final Context context;

    public FileDownloaderCreator(FileDownloaderHolder owner, Context context) {
        this.context = context;
    }

    @Override
    public final FileDownloader call() {
        return new FileDownloader(this.context);
    }
}
