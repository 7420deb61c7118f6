/*
 * Keeps one process-wide cache front that builds a ResumableDownloader on a background thread and
 * routes URL lookups and download requests through it. It also has a static helper that reads a
 * named app asset into memory. Each lookup or contains call waits at most 500 ms for the
 * downloader and treats failure or delay as no cache. Messages are stored as masked bytes and
 * decoded by decrypt.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.redexgen.X.ResumableDownloaderCreator;
import com.facebook.ads.redexgen.X.ResumableDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LegacyFileCache {
    private static final String TAG = LegacyFileCache.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile LegacyFileCache instance;
    private final Future<ResumableDownloader> cacheFuture;

    @VisibleForTesting
    private LegacyFileCache(final Context context, final int id) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // Creation runs on its own thread so the caller is not blocked; the creator receives this
        // instance and the given id.
        this.cacheFuture = executor.submit(new ResumableDownloaderCreator(this, context, id));
    }

    @Nullable
    private ResumableDownloader awaitCache() {
        try {
            // Once the future has completed, get returns the stored result without waiting.
            return this.cacheFuture.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            if (BuildConfigApi.isDebug()) {
                Log.e(TAG, decrypt(0, 35, 32), e);
            }

            // Interruption, failed creation and timeout all yield null, so callers proceed as if
            // no cache exists.
            return null;
        }
    }

    public static LegacyFileCache getInstance(final Context context) {
        if (instance == null) {
            synchronized (LegacyFileCache.class) {
                if (instance == null) {
                    // The application context is kept, so the long-lived singleton never holds the
                    // caller's context; the first caller's context serves the whole process.
                    instance = new LegacyFileCache(context.getApplicationContext(), -1);
                }
            }
        }
        return instance;
    }

    private static CacheSource readAsset(final Context context, final String path) throws ProxyException {
        // Strip the scheme prefix to get the asset file name
        final String fileName = path.substring(decrypt(35, 22, 27).length());
        // The stream is closed however the copy ends.
        try (final InputStream stream = context.getAssets().open(fileName)) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so a 2500-byte asset is copied in reads of 1024,
            // 1024 and 452 bytes.
            while ((length = stream.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            return new ByteArrayCacheSource(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            throw new ProxyException(decrypt(57, 18, 63), e);
        }
    }

    public static CacheSource loadAsset(final Context context, final String path) throws ProxyException {
        return readAsset(context, path);
    }

    public static String getTag() {
        return TAG;
    }

    @Nullable
    public final String lookup(final String url) {
        // Without an available downloader, null is returned without consulting the cache.
        if (awaitCache() != null) {
            return ResumableDownloader.getCachedFileUrl(url);
        } else {
            return null;
        }
    }

    public final boolean contains(final CacheRequest cacheRequest) {
        final ResumableDownloader cacheWriter = awaitCache();
        // Short-circuit: download is never attempted when the downloader is unavailable, and false
        // is returned.
        return cacheWriter != null && cacheWriter.download(cacheRequest);
    }

    private static String decrypt(final int start, final int length, final int xor) {
        final byte[] encryptedValue = Arrays.copyOfRange(encryptedStrings, start, start + length);
        for (int i = 0; i < encryptedValue.length; i++) {
            // Each byte is XORed with 28 and then the per-string key before the String is built in
            // the default charset.
            encryptedValue[i] = (byte) (encryptedValue[i] ^ 28 ^ xor);
        }
        return new String(encryptedValue);
    }

    private static byte[] encryptedStrings;

    private static void initEncryptedStrings() {
        encryptedStrings = new byte[]{104, 85, 81, 89, 88, 28, 83, 73, 72, 28, 75, 93, 85, 72, 85, 82, 91, 28, 90, 83, 78, 28, 95, 93, 95, 84, 89, 28, 79, 89, 78, 74, 89, 78, 18, 97, 110, 107, 98, 61, 40, 40, 40, 102, 105, 99, 117, 104, 110, 99, 88, 102, 116, 116, 98, 115, 40, 96, 66, 77, 4, 87, 3, 81, 70, 66, 71, 3, 66, 80, 80, 70, 87, 80, 13};
    }

    static {
        // Fills the table when the class initializes, before any call to decrypt.
        initEncryptedStrings();
    }
}
