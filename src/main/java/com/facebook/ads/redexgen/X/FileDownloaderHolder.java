/*
 * Holds one process-wide FileDownloader that is built in the background, and passes download and
 * cached-URL requests to it. getInstance creates the holder once from the application context, and
 * the constructor submits a FileDownloaderCreator. getCachedFileUrl and download each wait up to
 * 500 ms for that build through awaitDownloader. If the build is not ready, has failed or the wait
 * was interrupted, they return null or false instead of throwing. The static initializer sets up
 * the log tag and the stored message bytes before any instance exists.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.redexgen.core.CacheRequest;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FileDownloaderHolder {
    private static byte[] encodedStrings;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile FileDownloaderHolder instance;
    private static final String TAG;
    private final Future<FileDownloader> downloaderFuture;

    private FileDownloaderHolder(Context context) {
        // FileDownloader is built on a background thread, and callers reach it only through awaitDownloader.
        this.downloaderFuture = Executors.newSingleThreadExecutor().submit(new FileDownloaderCreator(this, context));
    }

    @Nullable
    private FileDownloader awaitDownloader() {
        FileDownloader downloader;
        try {
            // The 500 ms bound applies on every call, not just the first. Once the future has
            // completed, get returns the same downloader at once.
            downloader = this.downloaderFuture.get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The failure is only logged, so callers see nothing but a null downloader.
            Log.e(TAG, decode(0, 35, 100), e);
            downloader = null;
        }
        return downloader;
    }

    public static FileDownloaderHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDownloaderHolder.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a holder. The application context is stored rather than the caller's
                // context.
                if (instance == null) {
                    instance = new FileDownloaderHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    @Nullable
    public final String getCachedFileUrl(String url) {
        FileDownloader downloader = awaitDownloader();
        // Null both when no downloader could be obtained and when the downloader itself has no
        // cached URL.
        return downloader == null ? null : downloader.getCachedFileUrl(url);
    }

    public final boolean download(CacheRequest request) {
        FileDownloader downloader = awaitDownloader();
        if (downloader != null) {
            return downloader.download(request);
        }
        // False when no downloader was available within the wait.
        return false;
    }

    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the key and then with 63.
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 63);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{(byte) 15, (byte) 50, (byte) 54, (byte) 62, (byte) 63, (byte) 123, (byte) 52, (byte) 46, (byte) 47, (byte) 123, (byte) 44, (byte) 58, (byte) 50, (byte) 47, (byte) 50, (byte) 53, (byte) 60, (byte) 123, (byte) 61, (byte) 52, (byte) 41, (byte) 123, (byte) 56, (byte) 58, (byte) 56, (byte) 51, (byte) 62, (byte) 123, (byte) 40, (byte) 62, (byte) 41, (byte) 45, (byte) 62, (byte) 41, (byte) 117};
    }

    static {
        // Must run before any call to decode, which reads encodedStrings.
        initEncodedStrings();
        // Simple class name, returned by getTag and used as a log tag.
        TAG = FileDownloaderHolder.class.getSimpleName();
    }
}
