/*
 * Loads images as Bitmaps through a process-wide singleton. It checks a per-URL file in the app
 * cache directory before going to an asset, a local file, the network or a shared disk cache. Both
 * public getters reach loadBitmap, which logs whether that file existed and then either decodes it
 * or dispatches to decodeLocalFile or fetchBitmap. A bitmap obtained by fetching or local decoding
 * is re-encoded as PNG by saveToDiskCache under the same url.hashCode()-based name, so the next
 * call for that URL finds the file. Most failures go to reportError or the log instead of being
 * thrown, and the caller gets null.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache {
    /**
     * Byte table read by decode; filled once by initStrings in the static initializer, before any
     * instance exists.
     */
    private static byte[] encodedStrings;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BitmapCache sInstance;
    private static final String TAG;
    private final Context context;
    /**
     * Requests remembered by loadBitmap while logging is on, keyed by URL, so getBitmapForUrl can
     * reuse the original request; the synchronized wrapper keeps concurrent put and get on the
     * shared singleton from corrupting the HashMap.
     */
    private final Map<String, BitmapRequest> requestsByUrl = Collections.synchronizedMap(new HashMap<>());

    /**
     * Encodes the bitmap as PNG in memory, then writes it to the cache directory under
     * url.hashCode() plus a fixed suffix, the same name loadBitmap and getCachedPath look for.
     * Returns the PNG byte count on success, and 0 when the bitmap is null, too large or any write
     * step fails; fetchBitmap uses that value to pick its log event.
     */
    private int saveToDiskCache(String url, @Nullable Bitmap bitmap) {
        int size = 0;
        if (bitmap == null) {
            reportError(null);
        } else {
            File file = new File(this.context.getCacheDir(), url.hashCode() + decode(148, 4, 116));
            ByteArrayOutputStream byteArrayOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // The size is measured before any file is opened, so an oversized image costs the
                // compression but never touches the disk.
                size = byteArrayOutputStream.size();
                // Bitmaps of 3 MiB or more are not written to the cache
                if (size >= 3145728) {
                    return 0;
                }
                fileOutputStream = new FileOutputStream(file);
                byteArrayOutputStream.writeTo(fileOutputStream);
                fileOutputStream.flush();
            } catch (FileNotFoundException e) {
                Log.e(TAG, decode(152, 29, 41) + file.getAbsolutePath() + decode(134, 2, 9), e);
                reportError(e);
                return 0;
            } catch (IOException e) {
                reportError(e);
                Log.e(TAG, decode(52, 36, 26) + url + decode(134, 2, 9), e);
                return 0;
            } catch (OutOfMemoryError e) {
                // Compressing a large bitmap can exhaust the heap; the error is caught so the
                // image is simply not cached.
                reportError(e);
                Log.e(TAG, decode(95, 39, 34), e);
                return 0;
            } finally {
                // Runs on every exit, including the early size return, where fileOutputStream is
                // still null; closeQuietly skips nulls.
                closeQuietly(byteArrayOutputStream);
                closeQuietly(fileOutputStream);
            }
        }
        return size;
    }

    /**
     * Cache-first lookup shared by both public getters. A hit decodes the stored file, scaled if
     * shouldDecodeScaled allows. A miss goes to decodeLocalFile when the URL has the local-file
     * prefix, and to fetchBitmap otherwise. The hit or miss is logged through AdLogger.logRecord
     * before decoding.
     */
    @Nullable
    private final Bitmap loadBitmap(BitmapRequest bitmapRequest, int height, int width, String label) {
        if (AdLogger.shouldLog()) {
            // Only requests with one specific label are remembered, and only while logging is on;
            // getBitmapForUrl looks them up under the same logging condition.
            if (decode(209, 4, 63).equals(label)) {
                this.requestsByUrl.put(bitmapRequest.url, bitmapRequest);
            }
        }
        EventRecord eventRecord = new EventRecord(bitmapRequest.requestId, bitmapRequest.placementId, decode(143, 5, 87), label, bitmapRequest.url);
        // The file name is the URL's String.hashCode followed by a fixed suffix; a URL whose
        // hashCode is -42 maps to "-42" plus the suffix, so negative hashes keep their minus sign.
        File file = new File(this.context.getCacheDir(), bitmapRequest.url.hashCode() + decode(148, 4, 116));
        if (!file.exists()) {
            AdLogger.logRecord(eventRecord, false);
            if (bitmapRequest.url.startsWith(decode(88, 7, 96))) {
                return decodeLocalFile(bitmapRequest.url, width, height);
            }
            return fetchBitmap(bitmapRequest, label);
        }
        Bitmap bitmap;
        AdLogger.logRecord(eventRecord, true);
        if (shouldDecodeScaled(width, height)) {
            bitmap = BitmapDecoder.decodeScaledFile(file.getAbsolutePath(), width, height);
        } else {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return bitmap;
    }

    /**
     * Gets a bitmap from somewhere other than the per-URL file. It uses the app's assets when the
     * URL has the asset prefix, and the network when scaled decoding applies, falling back to the
     * shared disk cache on an IOException. Otherwise it reads the shared disk cache alone. Any
     * bitmap found is saved with saveToDiskCache and the outcome logged through AdLogger.logEvent;
     * asset failures return null before any such log.
     */
    @Nullable
    private Bitmap fetchBitmap(BitmapRequest bitmapRequest, String label) {
        Bitmap bitmap;
        IOException downloadError = null;
        String url = bitmapRequest.url;
        int width = bitmapRequest.width;
        int height = bitmapRequest.height;
        // Taken before loading, so the logged duration covers the load, the PNG encoding and the
        // file write.
        long startTime = System.currentTimeMillis();
        if (url.startsWith(decode(0, 9, 55))) {
            InputStream inputStream = null;
            try {
                // substring(9) drops the first nine characters, the length requested from decode
                // for the prefix test above.
                inputStream = this.context.getAssets().open(url.substring(9));
                if (shouldDecodeScaled(width, height)) {
                    bitmap = BitmapDecoder.decodeScaledStream(inputStream, width, height);
                } else {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                reportError(e);
                return null;
            } catch (OutOfMemoryError e) {
                reportError(e);
                return null;
            } finally {
                if (inputStream != null) {
                    closeQuietly(inputStream);
                }
            }
        } else if (shouldDecodeScaled(width, height)) {
            try {
                bitmap = downloadBitmap(url, width, height);
            } catch (IOException e) {
                // Kept so its text goes into the logged event even when the disk-cache fallback
                // still yields a bitmap.
                downloadError = e;
                reportError(downloadError);
                bitmap = loadFromDiskCache(url);
            }
        } else {
            bitmap = loadFromDiskCache(url);
        }
        String message = downloadError != null ? downloadError.toString() : null;
        if (bitmap != null) {
            // Bitmaps that came from the shared disk cache are saved too, so later calls find the
            // per-URL file in loadBitmap.
            int size = saveToDiskCache(url, bitmap);
            long duration = System.currentTimeMillis() - startTime;
            // A positive size means the file was written, so the size and elapsed time are logged;
            // a 0 from saveToDiskCache logs a different type without them.
            if (size > 0) {
                AdLogger.logEvent(bitmapRequest, label, AdLogger.typeImpression, message, size, duration);
            } else {
                AdLogger.logEvent(bitmapRequest, label, AdLogger.typeClick, message, null, null);
            }
        } else {
            AdLogger.logEvent(bitmapRequest, label, AdLogger.typeError, message, null, null);
        }
        return bitmap;
    }

    /**
     * Decodes the file path that follows the local-file prefix, then caches the result under the
     * full URL including the prefix, which is the key loadBitmap checks next time. A missing or
     * unreadable file is logged and yields null. A null decode still reaches saveToDiskCache,
     * which reports it.
     */
    @Nullable
    private Bitmap decodeLocalFile(String url, int width, int height) {
        Bitmap bitmap;
        try {
            if (shouldDecodeScaled(width, height)) {
                bitmap = BitmapDecoder.decodeScaledFile(url.substring(decode(88, 7, 96).length()), width, height);
            } else {
                FileInputStream fileInputStream = new FileInputStream(url.substring(decode(88, 7, 96).length()));
                try {
                    bitmap = BitmapFactory.decodeStream(fileInputStream, null, null);
                } finally {
                    closeQuietly(fileInputStream);
                }
            }
            saveToDiskCache(url, bitmap);
        } catch (IOException e) {
            Log.e(TAG, decode(9, 43, 93) + url + decode(134, 2, 9), e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Its only caller invokes it only when shouldDecodeScaled is true, so the stream is always
     * decoded scaled to the requested size. Errors from connecting or opening the stream propagate
     * as IOException to fetchBitmap, which then falls back to the disk cache.
     */
    private Bitmap downloadBitmap(String url, int width, int height) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
        connection.connect();
        InputStream inputStream = connection.getInputStream();
        Bitmap bitmap;
        try {
            bitmap = BitmapDecoder.decodeScaledStream(inputStream, width, height);
        } finally {
            closeQuietly(inputStream);
            // Disconnects after the stream is closed, whether or not decoding succeeded.
            connection.disconnect();
        }
        return bitmap;
    }

    /**
     * The unsynchronized check skips the lock once an instance exists, and the second check inside
     * the lock stops two racing threads from each building one. Only the application context is
     * stored, so the caller's context is not retained.
     */
    public static BitmapCache getInstance(Context context) {
        if (sInstance == null) {
            Context applicationContext = context.getApplicationContext();
            synchronized (BitmapCache.class) {
                if (sInstance == null) {
                    sInstance = new BitmapCache(applicationContext);
                }
            }
        }
        return sInstance;
    }

    static {
        // Must run before any decode call, including those made while initializing TAG's
        // neighbours and by every instance method.
        initStrings();
        TAG = BitmapCache.class.getSimpleName();
    }

    private BitmapCache(Context context) {
        this.context = context;
    }

    private static void initStrings() {
        encodedStrings = new byte[]{(byte) -33, (byte) -15, (byte) -15, (byte) -29, (byte) -14, (byte) -72, (byte) -83, (byte) -83, (byte) -83, (byte) -22, (byte) 5, (byte) 13, (byte) 16, (byte) 9, (byte) 8, (byte) -60, (byte) 24, (byte) 19, (byte) -60, (byte) 7, (byte) 19, (byte) 20, (byte) 29, (byte) -60, (byte) 16, (byte) 19, (byte) 7, (byte) 5, (byte) 16, (byte) -60, (byte) 13, (byte) 17, (byte) 5, (byte) 11, (byte) 9, (byte) -60, (byte) 13, (byte) 18, (byte) 24, (byte) 19, (byte) -60, (byte) 7, (byte) 5, (byte) 7, (byte) 12, (byte) 9, (byte) -60, (byte) -52, (byte) 25, (byte) 22, (byte) 16, (byte) -31, (byte) -74, (byte) -49, (byte) -62, (byte) -61, (byte) -51, (byte) -58, (byte) -127, (byte) -43, (byte) -48, (byte) -127, (byte) -40, (byte) -45, (byte) -54, (byte) -43, (byte) -58, (byte) -127, (byte) -61, (byte) -54, (byte) -43, (byte) -50, (byte) -62, (byte) -47, (byte) -127, (byte) -43, (byte) -48, (byte) -127, (byte) -57, (byte) -54, (byte) -51, (byte) -58, (byte) -127, (byte) -119, (byte) -42, (byte) -45, (byte) -51, (byte) -98, (byte) 13, (byte) 16, (byte) 19, (byte) 12, (byte) -31, (byte) -42, (byte) -42, (byte) -66, (byte) -41, (byte) -54, (byte) -53, (byte) -43, (byte) -50, (byte) -119, (byte) -35, (byte) -40, (byte) -119, (byte) -32, (byte) -37, (byte) -46, (byte) -35, (byte) -50, (byte) -119, (byte) -53, (byte) -46, (byte) -35, (byte) -42, (byte) -54, (byte) -39, (byte) -119, (byte) -35, (byte) -40, (byte) -119, (byte) -40, (byte) -34, (byte) -35, (byte) -39, (byte) -34, (byte) -35, (byte) -119, (byte) -36, (byte) -35, (byte) -37, (byte) -50, (byte) -54, (byte) -42, (byte) 121, (byte) 126, (byte) 26, (byte) 19, (byte) 16, (byte) 19, (byte) 20, (byte) 28, (byte) 19, (byte) 7, (byte) 11, (byte) -1, (byte) 5, (byte) 3, (byte) -23, (byte) 43, (byte) 41, (byte) 34, (byte) -78, (byte) -47, (byte) -44, (byte) -112, (byte) -33, (byte) -27, (byte) -28, (byte) -32, (byte) -27, (byte) -28, (byte) -112, (byte) -44, (byte) -43, (byte) -29, (byte) -28, (byte) -39, (byte) -34, (byte) -47, (byte) -28, (byte) -39, (byte) -33, (byte) -34, (byte) -112, (byte) -104, (byte) -42, (byte) -39, (byte) -36, (byte) -43, (byte) -83, (byte) -106, (byte) -76, (byte) -74, (byte) -69, (byte) -72, (byte) 115, (byte) -72, (byte) -59, (byte) -59, (byte) -62, (byte) -59, (byte) -127, (byte) 115, (byte) -107, (byte) -68, (byte) -57, (byte) -64, (byte) -76, (byte) -61, (byte) 115, (byte) -68, (byte) -58, (byte) 115, (byte) -63, (byte) -56, (byte) -65, (byte) -65, (byte) -127, (byte) -14, (byte) -11, (byte) -25, (byte) -22};
    }

    /**
     * Close failures are swallowed so cleanup in finally blocks cannot replace the method's result
     * or its original exception.
     */
    private static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads raw bytes for the URL from one of two shared caches, chosen on each call by
     * ConfigUtils.useNewDiskCache, and decodes them at full size. Returns null when the entry or
     * its bytes are missing, or when BitmapFactory cannot decode them.
     */
    @Nullable
    private Bitmap loadFromDiskCache(String url) {
        Bitmap bitmap = null;
        if (ConfigUtils.useNewDiskCache(this.context)) {
            CachedResource cachedResource = DiskCacheFactory.getCache(this.context).fetch(url, new DefaultPolicy());
            if (cachedResource != null) {
                byte[] content = cachedResource.getContent();
                if (content != null) {
                    bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                }
            }
            return bitmap;
        }
        DiskEntry diskEntry = DiskCacheFactory.getLegacyCache(this.context).getEntry(url, null);
        if (diskEntry != null) {
            byte[] bytes = diskEntry.getBytes();
            if (bytes != null) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bitmap;
    }

    /**
     * Logs an IMAGE_ERROR event. A null throwable, as when saveToDiskCache gets no bitmap, is
     * replaced by an exception carrying a fixed message.
     */
    private void reportError(Throwable t) {
        if (t != null) {
            SdkEventLogger.logEvent(this.context, decode(143, 5, 87), LogConstants.IMAGE_ERROR, new EventLogException(t));
            return;
        }
        SdkEventLogger.logEvent(this.context, decode(143, 5, 87), LogConstants.IMAGE_ERROR, new EventLogException(decode(181, 28, 12)));
    }

    /**
     * Scaling needs both dimensions positive and the config flag on; for example, width 300 and
     * height 0 give false and a full-size decode.
     */
    private boolean shouldDecodeScaled(int width, int height) {
        if (width <= 0 || height <= 0 || !ConfigUtils.isScaledDecodingEnabled(this.context)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the per-URL cache file's path when that file exists, otherwise the URL unchanged.
     */
    public final String getCachedPath(String url) {
        File file = new File(this.context.getCacheDir(), url.hashCode() + decode(148, 4, 116));
        if (file.exists()) {
            return file.getPath();
        }
        return url;
    }

    @Nullable
    public final Bitmap getBitmap(BitmapRequest bitmapRequest) {
        // Passes height before width, matching loadBitmap's (height, width) order.
        return loadBitmap(bitmapRequest, bitmapRequest.height, bitmapRequest.width, bitmapRequest.label);
    }

    /**
     * Reuses a request remembered by loadBitmap for this URL, but only while logging is on.
     * Otherwise it wraps the URL and size in a new request whose two remaining fields share one
     * fixed string.
     */
    @Nullable
    public final Bitmap getBitmapForUrl(String url, int width, int height, String label) {
        BitmapRequest bitmapRequest = this.requestsByUrl.get(url);
        if (AdLogger.shouldLog() && bitmapRequest != null) {
            return loadBitmap(bitmapRequest, height, width, label);
        }
        return loadBitmap(new BitmapRequest(url, width, height, decode(136, 7, 94), decode(136, 7, 94)), height, width, label);
    }

    /**
     * Returns bytes [offset, offset + length) shifted down by key + 71, wrapping within a byte. For example, a
     * stored 100 with key = 10 gives 19. The text is built with the default charset.
     */
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] - key) - 71);
        }
        return new String(bytes);
    }
}
