/*
 * Downloads a request's url into the disk cache while holding a lock per file name, making several
 * attempts and resuming from the bytes already written. download turns the url plus suffix into a
 * file name, takes a ReentrantLock for that name from the static fileLocks map and runs
 * downloadWithRetries under it. downloadWithRetries returns at once for a completed file;
 * otherwise it calls transfer up to the configured number of attempts and keeps the partial
 * CacheFile between tries. transfer opens the source at the current file size, appends until the
 * end, and completes the file only when its size matches the source length or that length is
 * unknown. Urls that download reaches are recorded in the static cachedFiles map that
 * getCachedFileUrl reads; reported failures go to AdLogger and return false.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.redexgen.core.AdLogger;
import com.facebook.ads.redexgen.core.CacheRequest;
import com.facebook.ads.redexgen.core.CacheSource;
import com.facebook.ads.redexgen.core.LegacyFileCache;
import com.facebook.ads.redexgen.core.EventRegistry;
import com.facebook.ads.redexgen.core.ProxyException;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ResumableDownloader {
    /**
     * Byte table sliced by A00, filled by A02 from the static block.
     */
    private static byte[] A03;
    /**
     * Passed to HttpCacheSource for network urls; asset urls do not use it.
     */
    private final int timeoutMs;
    private final Context context;
    private final CacheFileNamer fileNamer;
    /**
     * Url to cached file, shared by every ResumableDownloader. All access synchronizes on the map itself.
     */
    private static final Map<String, File> cachedFiles = new HashMap();
    /**
     * Per-file-name locks used by download so transfers of the same file do not overlap. Entries are
     * kept, so a caller still waiting and any later caller share one lock.
     */
    private static final Map<String, ReentrantLock> fileLocks = new HashMap();

    public ResumableDownloader(Context context, int timeoutMs) {
        this.context = context;
        this.fileNamer = new CacheFileNamer();
        this.timeoutMs = timeoutMs;
    }

    @Nullable
    public static String getCachedFileUrl(String url) {
        File file;
        synchronized (cachedFiles) {
            file = cachedFiles.get(url);
        }
        // Null until some instance has recorded the url; otherwise the prefix from A00(37, 7, 16)
        // is joined to the file path.
        return file == null ? null : A00(37, 7, 16) + file.getPath();
    }

    /**
     * Copies the remaining bytes of url into cacheFile and completes it, or throws so the caller
     * can retry; attempt is used only in debug text.
     */
    private static void transfer(Context context, CacheFile cacheFile, String url, int timeoutMs, int attempt) throws ProxyException {
        CacheSource source;
        // Prefixed urls are read as bundled assets through LegacyFileCache, and every other url
        // through HttpCacheSource.
        if (url.startsWith(A00(211, 22, 75))) {
            source = LegacyFileCache.loadAsset(context, url);
        } else {
            source = new HttpCacheSource(url, timeoutMs);
        }
        try {
            // Debug messages are built but never logged.
            if (BuildConfigApi.isDebug()) {
                LegacyFileCache.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(A00(64, 15, 22));
                stringBuilder.append(url);
                stringBuilder.append(A00(200, 11, 71));
                stringBuilder.append(attempt);
            }
            // Bytes already on disk, possibly left by an earlier failed attempt for the same file.
            int available = cacheFile.getSize();
            int length = source.length();
            boolean unknownLength;
            // A negative length from the source marks the total size as unknown; the stored bytes
            // are then cleared, and the file is completed whenever the read ends.
            if (length < 0) {
                unknownLength = true;
            } else {
                unknownLength = false;
            }
            if (unknownLength) {
                boolean cleared = clearCacheFile(cacheFile);
                if (BuildConfigApi.isDebug()) {
                    LegacyFileCache.getTag();
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(A00(105, 21, 124));
                    stringBuilder2.append(url);
                    stringBuilder2.append(A00(21, 16, 85));
                    stringBuilder2.append(cleared);
                }
            }
            // With a known length and enough bytes on disk, no read happens; for example, 10000
            // cached of 10000 goes straight to completion.
            if (unknownLength || available < length) {
                // Skips the source ahead by the bytes already on disk before appending. For
                // example, 3000 of 10000 bytes cached gives open(3000), then the remaining 7000 are
                // appended.
                source.open(available);
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = source.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    cacheFile.append(buffer, read);
                }
            }
            if (unknownLength) {
                cacheFile.complete();
            } else if (cacheFile.getSize() == length) {
                cacheFile.complete();
            } else {
                // For example, a stream ending at 9000 of 10000 bytes lands here; the caller
                // retries, and the next attempt opens the source at 9000.
                throw new CacheContentException(A00(256, 20, 28));
            }
        } finally {
            try {
                // The source is closed on every path; close errors are swallowed so they cannot
                // replace the transfer's own result or exception.
                source.close();
            } catch (ProxyException | IllegalArgumentException e) {
                if (BuildConfigApi.isDebug()) {
                    Log.e(LegacyFileCache.getTag(), A00(44, 20, 52), e);
                }
            }
        }
    }

    @SuppressLint({"CatchGeneralException"})
    private static void deleteCacheFile(CacheFile cacheFile) {
        try {
            File file = cacheFile.getFile();
            if (file.exists()) {
                cacheFile.close();
                boolean deleted = file.delete();
                boolean isDebug = BuildConfigApi.isDebug();
                if (isDebug) {
                    LegacyFileCache.getTag();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(A00(126, 52, 58));
                    stringBuilder.append(deleted);
                }
            }
        } catch (Exception e) {
            if (BuildConfigApi.isDebug()) {
                Log.e(LegacyFileCache.getTag(), A00(233, 23, 57), e);
            }
        }
    }

    /**
     * fileName comes from download, which holds that name's lock for the whole call.
     */
    private boolean downloadWithRetries(CacheRequest request, String url, String fileName, int timeoutMs) {
        EventRegistry.register(request, null);
        try {
            long startTime = System.currentTimeMillis();
            File file = new File(DiskCacheDirs.getDiskCacheDir(this.context), fileName);
            // 67108864 is 64 × 1024 × 1024 bytes, passed to DiskUsageLimiter.
            CacheFile cacheFile = new CacheFile(file, new DiskUsageLimiter(67108864L));
            // Cache hit: the file is recorded and closed and AdLogger is told true, with no source
            // opened.
            if (cacheFile.isCompleted()) {
                boolean isDebug = BuildConfigApi.isDebug();
                if (isDebug) {
                    LegacyFileCache.getTag();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(A00(0, 21, 35));
                    stringBuilder.append(cacheFile.file.getName());
                }
                synchronized (cachedFiles) {
                    cachedFiles.put(url, file);
                }
                cacheFile.close();
                AdLogger.logForKey(url, true, A00(295, 4, 45));
                return true;
            }
            boolean isDebug = BuildConfigApi.isDebug();
            if (isDebug) {
                LegacyFileCache.getTag();
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(A00(79, 26, 73));
                stringBuilder2.append(cacheFile.file.getName());
            }
            AdLogger.logForKey(url, false, A00(295, 4, 45));
            // The attempt count comes from SdkConfigFlags for this context.
            int attempts = SdkConfigFlags.getDownloadAttempts(this.context);
            // Retry the transfer; after the last failed attempt the partial file is removed.
            for (int attempt = 0; attempt < attempts; attempt++) {
                try {
                    // Retries resume rather than restart: the partial file is kept between
                    // attempts, and transfer begins each try at cacheFile.A03(), so bytes already
                    // written are not fetched again.
                    transfer(this.context, cacheFile, url, timeoutMs, attempt);
                    // A successful transfer ends the loop; later iterations would otherwise fetch
                    // again.
                    break;
                } catch (ProxyException e) {
                    // Only the final failure deletes the file and rethrows; earlier failures are
                    // swallowed. With 3 attempts, failures at attempts 0 and 1 retry, and a
                    // failure at attempt 2 deletes the file and throws.
                    if (attempt == attempts - 1) {
                        deleteCacheFile(cacheFile);
                        // Rethrowing the concrete type sends it to the matching outer catch, which
                        // picks the AdLogger type.
                        if (e instanceof CacheContentException) {
                            throw ((CacheContentException) e);
                        } else if (e instanceof CacheIoException) {
                            throw ((CacheIoException) e);
                        }
                    }
                }
            }
            // The size is read before close, and the url is registered only after close, so getCachedFileUrl
            // never returns a file still being written by this method.
            int available = cacheFile.getSize();
            cacheFile.close();
            long elapsedMs = System.currentTimeMillis() - startTime;
            synchronized (cachedFiles) {
                cachedFiles.put(url, file);
            }
            AdLogger.logIfSampled(url, A00(295, 4, 45), AdLogger.typeImpression, null, available, elapsedMs);
            return true;
        } catch (CacheContentException e) {
            // Content failures are reported as typeError and I/O failures as typeClick; both
            // return false.
            AdLogger.logIfSampled(url, A00(295, 4, 45), AdLogger.typeError, e.toString(), null, null);
            if (BuildConfigApi.isDebug()) {
                Log.e(LegacyFileCache.getTag(), A00(178, 22, 29), e);
            }
            return false;
        } catch (CacheIoException e) {
            AdLogger.logIfSampled(url, A00(295, 4, 45), AdLogger.typeClick, e.toString(), null, null);
            if (BuildConfigApi.isDebug()) {
                Log.e(LegacyFileCache.getTag(), A00(178, 22, 29), e);
            }
            return false;
        }
    }

    /**
     * Drops the bytes stored so far; returns false only when that throws CacheIoException.
     */
    private static boolean clearCacheFile(CacheFile cacheFile) {
        // Starts true, so a clear that completes normally reports success.
        boolean cleared = true;
        try {
            cacheFile.clear();
        } catch (CacheIoException e) {
            if (BuildConfigApi.isDebug()) {
                Log.e(LegacyFileCache.getTag(), A00(276, 19, 111), e);
            }
            cleared = false;
        }
        return cleared;
    }

    public final boolean download(CacheRequest request) {
        String url = request.url;
        // The cache file name is getFileName of the url plus request.fileSuffix. It is both the on-disk name and the
        // lock key, so the same pair always maps to the same file.
        String fileName = this.fileNamer.getFileName(url) + request.fileSuffix;
        ReentrantLock lock;
        // Get-or-create runs under the map's monitor, so two threads never create separate locks
        // for the same file name.
        synchronized (fileLocks) {
            lock = fileLocks.get(fileName);
            if (lock == null) {
                lock = new ReentrantLock();
                fileLocks.put(fileName, lock);
            }
        }
        try {
            // The lock covers the whole download, network time included; a second caller for the
            // same file waits, then sees the completed file and takes the hit path.
            lock.lock();
            return downloadWithRetries(request, url, fileName, this.timeoutMs);
        } finally {
            // Unlocking in finally releases the lock even when downloadWithRetries throws an
            // unchecked exception.
            lock.unlock();
        }
    }

    /**
     * Takes length bytes of encodedStrings starting at offset, XORing each with key and then 45.
     * encodedStrings must be filled first, which the static block does.
     */
    private static String A00(int offset, int length, int key) {
        // Example: key 16 gives 16 ^ 45 = 61, so A00(37, 7, 16) XORs each of bytes 37 through 43
        // with 61; new String uses the platform default charset.
        byte[] bytes = Arrays.copyOfRange(A03, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 45);
        }
        return new String(bytes);
    }

    static {
        // Runs once at class initialization, so A03 is filled before any static method or
        // constructor can call A00.
        A02();
    }

    private static void A02() {
        A03 = new byte[]{(byte) 77, (byte) 111, (byte) 109, (byte) 102, (byte) 103, (byte) 96, (byte) 105, (byte) 46, (byte) 104, (byte) 103, (byte) 98, (byte) 107, (byte) 46, (byte) 109, (byte) 97, (byte) 99, (byte) 126, (byte) 98, (byte) 107, (byte) 122, (byte) 107, (byte) 84, (byte) 88, (byte) 30, (byte) 17, (byte) 20, (byte) 29, (byte) 88, (byte) 27, (byte) 20, (byte) 29, (byte) 25, (byte) 22, (byte) 29, (byte) 28, (byte) 66, (byte) 88, (byte) 91, (byte) 84, (byte) 81, (byte) 88, (byte) 7, (byte) 18, (byte) 18, (byte) 92, (byte) 107, (byte) 107, (byte) 118, (byte) 107, (byte) 57, (byte) 122, (byte) 117, (byte) 118, (byte) 106, (byte) 112, (byte) 119, (byte) 126, (byte) 57, (byte) 106, (byte) 118, (byte) 108, (byte) 107, (byte) 122, (byte) 124, (byte) 111, (byte) 73, (byte) 66, (byte) 82, (byte) 85, (byte) 92, (byte) 27, (byte) 79, (byte) 84, (byte) 27, (byte) 73, (byte) 94, (byte) 90, (byte) 95, (byte) 27, (byte) 39, (byte) 5, (byte) 7, (byte) 12, (byte) 13, (byte) 10, (byte) 3, (byte) 68, (byte) 2, (byte) 13, (byte) 8, (byte) 1, (byte) 68, (byte) 10, (byte) 11, (byte) 16, (byte) 68, (byte) 7, (byte) 11, (byte) 9, (byte) 20, (byte) 8, (byte) 1, (byte) 16, (byte) 1, (byte) 68, (byte) 18, (byte) 48, (byte) 63, (byte) 118, (byte) 37, (byte) 113, (byte) 35, (byte) 52, (byte) 48, (byte) 53, (byte) 113, (byte) 61, (byte) 52, (byte) 63, (byte) 54, (byte) 37, (byte) 57, (byte) 113, (byte) 62, (byte) 55, (byte) 113, (byte) 83, (byte) 114, (byte) 123, (byte) 114, (byte) 99, (byte) 126, (byte) 121, (byte) 112, (byte) 55, (byte) 116, (byte) 118, (byte) 116, (byte) 127, (byte) 114, (byte) 55, (byte) 113, (byte) 126, (byte) 123, (byte) 114, (byte) 55, (byte) 118, (byte) 113, (byte) 99, (byte) 114, (byte) 101, (byte) 55, (byte) 114, (byte) 111, (byte) 116, (byte) 114, (byte) 114, (byte) 115, (byte) 126, (byte) 121, (byte) 112, (byte) 55, (byte) 101, (byte) 114, (byte) 99, (byte) 101, (byte) 110, (byte) 55, (byte) 118, (byte) 99, (byte) 99, (byte) 114, (byte) 122, (byte) 103, (byte) 99, (byte) 100, (byte) 45, (byte) 55, (byte) 117, (byte) 66, (byte) 66, (byte) 95, (byte) 66, (byte) 16, (byte) 83, (byte) 81, (byte) 83, (byte) 88, (byte) 89, (byte) 94, (byte) 87, (byte) 16, (byte) 68, (byte) 88, (byte) 85, (byte) 16, (byte) 86, (byte) 89, (byte) 92, (byte) 85, (byte) 68, (byte) 74, (byte) 43, (byte) 30, (byte) 30, (byte) 15, (byte) 7, (byte) 26, (byte) 30, (byte) 80, (byte) 74, (byte) 0, (byte) 15, (byte) 10, (byte) 3, (byte) 92, (byte) 73, (byte) 73, (byte) 73, (byte) 7, (byte) 8, (byte) 2, (byte) 20, (byte) 9, (byte) 15, (byte) 2, (byte) 57, (byte) 7, (byte) 21, (byte) 21, (byte) 3, (byte) 18, (byte) 73, (byte) 87, (byte) 117, (byte) 122, (byte) 51, (byte) 96, (byte) 52, (byte) 119, (byte) 120, (byte) 123, (byte) 103, (byte) 113, (byte) 52, (byte) 119, (byte) 117, (byte) 119, (byte) 124, (byte) 113, (byte) 52, (byte) 114, (byte) 125, (byte) 120, (byte) 113, (byte) 58, (byte) 120, (byte) 95, (byte) 82, (byte) 94, (byte) 92, (byte) 65, (byte) 93, (byte) 84, (byte) 69, (byte) 84, (byte) 17, (byte) 67, (byte) 84, (byte) 66, (byte) 65, (byte) 94, (byte) 95, (byte) 66, (byte) 84, (byte) 31, (byte) 7, (byte) 48, (byte) 48, (byte) 45, (byte) 48, (byte) 98, (byte) 33, (byte) 46, (byte) 39, (byte) 35, (byte) 44, (byte) 43, (byte) 44, (byte) 37, (byte) 98, (byte) 36, (byte) 43, (byte) 46, (byte) 39, (byte) 108, (byte) 111, (byte) 97, (byte) 100};
    }
}
