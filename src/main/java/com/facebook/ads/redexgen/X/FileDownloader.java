/*
 * Downloads a request's url into a file in the disk cache directory and records which file holds
 * each url, so getCachedFileUrl can later return a prefixed local path for it. download first
 * checks whether the CacheFile is already completed; if it is, download records the url and
 * returns without any network work. Otherwise download opens the source through openStream, copies
 * it in 8192-byte chunks through readChunk, then completes and closes the file before recording
 * the url. The static cachedFiles map is shared by every instance and guarded by synchronizing on
 * the map itself. Outcomes go to AdLogger, and the two cache exception types end in a false result
 * rather than a thrown exception.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.redexgen.core.AdLogger;
import com.facebook.ads.redexgen.core.CacheRequest;
import com.facebook.ads.redexgen.core.EventRegistry;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class FileDownloader {
    /**
     * Byte table sliced by decode; the static block fills it when the class loads, before any
     * decode call can run.
     */
    private static byte[] encodedStrings;
    /**
     * Static, so a download by any instance is visible to getCachedFileUrl on every other
     * instance; this class only adds entries and never removes them.
     */
    private static final Map<String, File> cachedFiles = new HashMap();
    /**
     * Supplies the asset manager for prefixed urls and the disk cache directory for download.
     */
    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    // Opens either a bundled asset (by prefix) or a network connection for the given url.
    private InputStream openStream(String url) throws CacheContentException {
        InputStream stream;
        try {
            // The prefix is removed and the remainder is used as the asset path; any other url is
            // opened over the network.
            if (url.startsWith(decode(61, 22, 81))) {
                stream = this.context.getAssets().open(url.substring(decode(61, 22, 81).length()));
            } else {
                DownloadHostnameVerifier hostnameVerifier = new DownloadHostnameVerifier(this);
                URLConnection connection = new URL(url).openConnection();
                // Only HTTPS connections get the custom hostname verifier; other connection types
                // keep their defaults.
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
                }
                connection.connect();
                stream = new BufferedInputStream(connection.getInputStream());
            }
            return stream;
        } catch (IOException e) {
            // Every IOException from opening, whether asset or network, becomes CacheContentException, which download
            // reports as AdLogger.typeError.
            throw new CacheContentException(decode(7, 32, 103), e);
        }
    }

    /**
     * Returns the count of bytes placed in buffer, which may be fewer than its length, or -1 at
     * end of stream; an IOException is wrapped in CacheContentException so download handles read
     * failures in the same catch as open failures.
     */
    private static int readChunk(byte[] buffer, InputStream inputStream) throws CacheContentException {
        try {
            return inputStream.read(buffer);
        } catch (IOException e) {
            throw new CacheContentException(decode(83, 26, 3), e);
        }
    }

    @Nullable
    public final String getCachedFileUrl(String url) {
        File file;
        synchronized (cachedFiles) {
            file = cachedFiles.get(url);
        }
        // Null means no download in this process has recorded the url yet; otherwise the fixed
        // prefix from decode(0, 7, 119) is joined to the file path.
        return file == null ? null : decode(0, 7, 119) + file.getPath();
    }

    public final boolean download(CacheRequest request) {
        EventRegistry.register(request, null);
        String url = request.url;
        InputStream inputStream = null;
        CacheFile cacheFile = null;
        try {
            // The clock starts before the cache check, so elapsedMs covers opening, reading and
            // finishing the file.
            long startTime = System.currentTimeMillis();
            // The file name is getFileName of the url plus request.fileSuffix, so the same url and suffix reuse one
            // file.
            File file = new File(DiskCacheDirs.getDiskCacheDir(this.context), new CacheFileNamer().getFileName(url) + request.fileSuffix);
            // 67108864 is 64 × 1024 × 1024 bytes (64 MiB), passed to DiskUsageLimiter.
            cacheFile = new CacheFile(file, new DiskUsageLimiter(67108864L));
            // Cache hit: the url is recorded, the file is closed and AdLogger is told true, with
            // no stream opened.
            if (cacheFile.isCompleted()) {
                synchronized (cachedFiles) {
                    cachedFiles.put(url, file);
                }
                cacheFile.close();
                AdLogger.logForKey(url, true, decode(131, 4, 120));
                return true;
            }
            // Cache miss is logged with false before the stream is opened, so it is reported even
            // if opening fails.
            AdLogger.logForKey(url, false, decode(131, 4, 120));
            inputStream = openStream(url);
            // The source is read from its start, so bytes that an earlier failed download left in
            // the partial file are dropped first.
            cacheFile.clear();
            // If each read fills the buffer, a 20000-byte body arrives as 8192, 8192 and 3616
            // bytes.
            byte[] buffer = new byte[8192];
            while (true) {
                int read = readChunk(buffer, inputStream);
                if (read == -1) {
                    break;
                }
                // Only the first read bytes are appended, so leftover bytes from a larger earlier
                // chunk in buffer are ignored.
                cacheFile.append(buffer, read);
            }
            // Size is taken before complete and close, for the AdLogger report.
            int available = cacheFile.getSize();
            cacheFile.complete();
            cacheFile.close();
            long elapsedMs = System.currentTimeMillis() - startTime;
            // The url is registered only after the file is finished and closed, so getCachedFileUrl returns
            // null rather than a half-written path.
            synchronized (cachedFiles) {
                cachedFiles.put(url, file);
            }
            // Success is reported as typeImpression together with the byte count and elapsed time.
            AdLogger.logIfSampled(url, decode(131, 4, 120), AdLogger.typeImpression, null, available, elapsedMs);
            return true;
        } catch (CacheContentException e) {
            // CacheContentException, raised by openStream and readChunk, is reported as typeError;
            // the method returns false instead of throwing.
            AdLogger.logIfSampled(url, decode(131, 4, 120), AdLogger.typeError, e.toString(), null, null);
            Log.e(FileDownloaderHolder.getTag(), decode(39, 22, 96), e);
            return false;
        } catch (CacheIoException e) {
            // CacheIoException is reported as typeClick rather than typeError, so the two failure
            // kinds stay apart in AdLogger.
            AdLogger.logIfSampled(url, decode(131, 4, 120), AdLogger.typeClick, e.toString(), null, null);
            Log.e(FileDownloaderHolder.getTag(), decode(39, 22, 96), e);
            return false;
        } finally {
            // The stream is closed on every outcome; a close failure is only logged, so it never
            // changes the returned value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(FileDownloaderHolder.getTag(), decode(109, 22, 123), e);
                }
            }
            // A failure leaves the partial file open; a hit or a finished file is closed above.
            if (cacheFile != null && !cacheFile.isCompleted()) {
                try {
                    cacheFile.close();
                } catch (CacheIoException e) {
                    Log.e(FileDownloaderHolder.getTag(), decode(109, 22, 123), e);
                }
            }
        }
    }

    /**
     * Takes length bytes of encodedStrings starting at offset, XORing each with key and then 46.
     */
    private static String decode(int offset, int length, int key) {
        // Example: key 81 gives 81 ^ 46 = 127, so decode(61, 22, 81) XORs each of bytes 61 through
        // 82 with 127; new String uses the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 46);
        }
        return new String(bytes);
    }

    static {
        // Runs once at class initialization, before any instance or static method can call decode.
        initEncodedStrings();
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{(byte) 63, (byte) 48, (byte) 53, (byte) 60, (byte) 99, (byte) 118, (byte) 118, (byte) 12, (byte) 59, (byte) 59, (byte) 38, (byte) 59, (byte) 105, (byte) 45, (byte) 60, (byte) 59, (byte) 32, (byte) 39, (byte) 46, (byte) 105, (byte) 38, (byte) 57, (byte) 44, (byte) 39, (byte) 32, (byte) 39, (byte) 46, (byte) 105, (byte) 42, (byte) 38, (byte) 39, (byte) 39, (byte) 44, (byte) 42, (byte) 61, (byte) 32, (byte) 38, (byte) 39, (byte) 103, (byte) 11, (byte) 60, (byte) 60, (byte) 33, (byte) 60, (byte) 110, (byte) 45, (byte) 47, (byte) 45, (byte) 38, (byte) 39, (byte) 32, (byte) 41, (byte) 110, (byte) 58, (byte) 38, (byte) 43, (byte) 110, (byte) 40, (byte) 39, (byte) 34, (byte) 43, (byte) 25, (byte) 22, (byte) 19, (byte) 26, (byte) 69, (byte) 80, (byte) 80, (byte) 80, (byte) 30, (byte) 17, (byte) 27, (byte) 13, (byte) 16, (byte) 22, (byte) 27, (byte) 32, (byte) 30, (byte) 12, (byte) 12, (byte) 26, (byte) 11, (byte) 80, (byte) 104, (byte) 95, (byte) 95, (byte) 66, (byte) 95, (byte) 13, (byte) 73, (byte) 88, (byte) 95, (byte) 68, (byte) 67, (byte) 74, (byte) 13, (byte) 95, (byte) 72, (byte) 76, (byte) 73, (byte) 68, (byte) 67, (byte) 74, (byte) 13, (byte) 73, (byte) 76, (byte) 89, (byte) 76, (byte) 3, (byte) 16, (byte) 39, (byte) 39, (byte) 58, (byte) 39, (byte) 117, (byte) 54, (byte) 57, (byte) 58, (byte) 38, (byte) 60, (byte) 59, (byte) 50, (byte) 117, (byte) 33, (byte) 61, (byte) 48, (byte) 117, (byte) 51, (byte) 60, (byte) 57, (byte) 48, (byte) 58, (byte) 57, (byte) 55, (byte) 50};
    }
}
