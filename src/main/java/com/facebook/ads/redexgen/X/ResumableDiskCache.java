package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.redexgen.core.ByteArrayCacheSource;
import com.facebook.ads.redexgen.core.CacheSource;
import com.facebook.ads.redexgen.core.ProxyException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Disk cache whose downloads resume from bytes already stored. Loads of one cache key run one at a
 * time under a semaphore. A URL enters loadedFiles only once its file is complete, and on download
 * only after onDownloaded has run.
 */
@SuppressLint("BadMethodUse-java.lang.String.length")
public final class ResumableDiskCache implements DiskCache {
   private static final String TAG;

   private final Context context;

   /**
    * Produces the base file name from the URL; load appends keySuffix to it.
    */
   private final CacheFileNamer fileNamer;

   private final DiskCacheListener listener;

   /**
    * Passed to every HttpCacheSource that download creates, once per attempt.
    */
   private final int timeoutMs;

   /**
    * With zero or less, getOrDownload makes no download attempt at all.
    */
   private final int maxAttempts;

   /**
    * Concurrent loads read and write this map, so it is synchronized. It is keyed by URL, not by
    * cache key.
    */
   private final Map<String, File> loadedFiles = Collections.synchronizedMap(new HashMap());

   /**
    * Guarded by synchronizing on the map itself rather than by a synchronized wrapper. Entries are
    * kept, so a caller still waiting and any later caller share one semaphore.
    */
   private final Map<String, Semaphore> keyLocks = new HashMap();

   private final DiskCacheSettings settings;

   private final boolean debug;

   /**
    * Debug, attempts and timeout are read from settings once here. The scale and reencode flags
    * are read on every loadBitmap call.
    */
   public ResumableDiskCache(Context context, DiskCacheSettings settings, DiskCacheListener listener) {
      this.context = context;
      this.debug = settings.isDebug();
      this.maxAttempts = settings.getMaxAttempts();
      this.listener = listener;
      this.fileNamer = new CacheFileNamer();
      this.timeoutMs = settings.getTimeoutMs();
      this.settings = settings;
   }

   // Reads a bundled asset fully into memory
   private static CacheSource openAsset(Context context, String assetName) throws ProxyException {
      // try-with-resources closes the asset stream on every path, including a read failure. The
      // whole asset is held in memory.
      try (InputStream input = context.getAssets().open(assetName)) {
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         while (true) {
            int read = input.read(buffer, 0, buffer.length);
            if (read != -1) {
               byteArrayOutputStream.write(buffer, 0, read);
            } else {
               return new ByteArrayCacheSource(byteArrayOutputStream.toByteArray());
            }
         }
      } catch (IOException e) {
         // The IOException from open or read is kept as the cause.
         throw new ProxyException(decode(269, 18, 118), e);
      }
   }

   /**
    * Returns the completed file for key, downloading it when it is missing and downloading is
    * allowed. Returns null when downloading is not allowed, or after a CacheContentException
    * (reported as 2119) or a CacheIoException (2113). The caller holds the key's semaphore.
    */
   @Nullable
   private File getOrDownload(DiskCacheRequest request, String url, String key, int timeoutMs, CacheLoadOptions options) {
      File file;
      try {
         // Taken before the lookup. Every attempt and the final elapsed time count from here, not
         // from the start of the current attempt.
         long currentTimeMillis = System.currentTimeMillis();
         File cacheDir = DiskCacheDirs.getDiskCacheDir(this.context);
         File targetFile = new File(cacheDir, key);
         // 67108864 bytes is 64 MiB.
         CacheFile cacheFile = new CacheFile(targetFile, new DiskUsageLimiter(67108864));
         // A hit is recorded and returned without opening the source.
         if (cacheFile.isCompleted()) {
            if (this.debug) {
               StringBuilder sb = new StringBuilder();
               sb.append(decode(9, 21, 88));
               sb.append(cacheFile.file.getName());
            }
            this.loadedFiles.put(url, targetFile);
            cacheFile.close();
            this.listener.onLookup(url, true, request);
            return targetFile;
         } else if (this.debug) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(decode(81, 26, 26));
            sb2.append(cacheFile.file.getName());
         }
         // A miss is not reported when downloading is not allowed.
         if (!options.isDownloadAllowed()) {
            return null;
         }
         this.listener.onLookup(url, false, request);
         // Retries the download; on the last attempt a CacheContentException or CacheIoException failure is rethrown
         int attempt = 0;
         while (attempt < this.maxAttempts) {
            try {
               // Every attempt gets the same start time. For example, a second attempt that fails
               // 5000 ms after the first began reports 5000 to onTransfer.
               download(this.context, cacheFile, url, timeoutMs, attempt, currentTimeMillis);
               break;
            } catch (ProxyException e) {
               // Only the final failure removes the stored bytes, so earlier attempts can resume
               // from them.
               if (attempt == this.maxAttempts - 1) {
                  discard(cacheFile);
                  if (e instanceof CacheContentException) {
                     throw ((CacheContentException) e);
                  } else if (e instanceof CacheIoException) {
                     throw ((CacheIoException) e);
                  }
               }
               // A non-final failure is dropped, and the next attempt reuses the same cacheFile
               // and its stored bytes.
               attempt++;
            }
         }
         // Reached after a successful attempt. It is also reached when a final failure is neither
         // CacheContentException nor CacheIoException, and when maxAttempts is zero or less, in which case no attempt is made.
         int size = cacheFile.getSize();
         cacheFile.close();
         long elapsed = System.currentTimeMillis() - currentTimeMillis;
         // onDownloaded sees the file before it is put into loadedFiles, so other callers cannot find
         // it in the map earlier.
         options.getConverter().onDownloaded(targetFile, this.listener);
         this.loadedFiles.put(url, targetFile);
         // On success, 2112 carries the size and elapsed time. Both failure codes pass null for
         // these.
         this.listener.onLoadFinished(url, 2112, null, size, elapsed, request);
         return targetFile;
      } catch (CacheContentException e2) {
         this.listener.onLoadFinished(url, 2119, e2.toString(), null, null, request);
         if (this.debug) {
            Log.e(TAG, decode(128, 22, 93), e2);
         }
         file = null;
      } catch (CacheIoException e3) {
         this.listener.onLoadFinished(url, 2113, e3.toString(), null, null, request);
         if (this.debug) {
            Log.e(TAG, decode(128, 22, 93), e3);
         }
         file = null;
      }
      return file;
   }

   /**
    * Copies the source into cacheFile, starting after the bytes already stored, then completes the
    * file and reports timing to onTransfer. Throws CacheContentException when a source of known length ends at a different
    * total.
    */
   private void download(Context context, CacheFile cacheFile, String url, int timeoutMs, int attempt, long startTime) throws ProxyException {
      CacheSource source;
      // Both prefixes name bundled assets, and the prefix is stripped before the asset is opened.
      if (url.startsWith(decode(213, 22, 116))) {
         // Only the prefix length is removed; the rest of the URL is the asset name.
         source = openAsset(context, url.substring(decode(213, 22, 116).length()));
      } else if (url.startsWith(decode(0, 9, 50))) {
         source = openAsset(context, url.substring(decode(0, 9, 50).length()));
      } else {
         // Any other URL is read through HttpCacheSource with timeoutMs.
         source = new HttpCacheSource(url, timeoutMs);
      }
      try {
         try {
            if (this.debug) {
               StringBuilder sb = new StringBuilder();
               sb.append(decode(66, 15, 22));
               sb.append(url);
               sb.append(decode(202, 11, 87));
               sb.append(attempt);
            }
            // For example, if 300 of 1000 bytes are stored, reading resumes at offset 300. If all
            // 1000 are stored, nothing is read.
            int offset = cacheFile.getSize();
            // The length is read before open, so a resumed open does not change the size checked
            // against.
            int length = source.length();
            // A negative length means the size of the source is unknown
            boolean unknownLength = length < 0;
            if (unknownLength) {
               // clearStoredBytes runs before any read, and its result only goes into the debug message.
               boolean reset = clearStoredBytes(cacheFile);
               if (this.debug) {
                  StringBuilder sb2 = new StringBuilder();
                  sb2.append(decode(107, 21, 100));
                  sb2.append(url);
                  sb2.append(decode(30, 16, 24));
                  sb2.append(reset);
               }
            }
            // Resumes reading from what is already stored
            if (unknownLength || offset < length) {
               source.open(offset);
               byte[] buffer = new byte[8192];
               while (true) {
                  // Each chunk is appended as soon as it is read, so a failure partway through
                  // leaves those bytes for the next attempt to resume from.
                  int read = source.read(buffer);
                  if (read != -1) {
                     cacheFile.append(buffer, read);
                  } else {
                     break;
                  }
               }
            }
            // A source of unknown length is completed with whatever was read. A known length must
            // match the stored size exactly.
            if (unknownLength) {
               cacheFile.complete();
            } else if (cacheFile.getSize() == length) {
               cacheFile.complete();
            } else {
               // For example, a length of 1000 with 900 stored throws here. The 900 bytes stay
               // until the final attempt discards them.
               throw new CacheContentException(decode(287, 20, 26));
            }
            // Sources other than HttpCacheSource report status 0.
            int sourceStatus = source instanceof HttpCacheSource ? ((HttpCacheSource) source).getResponseCode() : 0;
            this.listener.onTransfer(startTime, System.currentTimeMillis() - startTime, cacheFile.getSize(), 0, sourceStatus, null);
         } catch (ProxyException e) {
            int sourceStatus = source instanceof HttpCacheSource ? ((HttpCacheSource) source).getResponseCode() : 0;
            // A failure reports zero bytes.
            this.listener.onTransfer(startTime, System.currentTimeMillis() - startTime, 0, 0, sourceStatus, null);
            throw e;
         }
      } catch (Throwable th) {
         // Close errors are only logged, so they never replace the original throwable.
         try {
            source.close();
         } catch (ProxyException | IllegalArgumentException e2) {
            if (this.debug) {
               Log.e(TAG, decode(46, 20, 67), e2);
            }
         }
         throw th;
      }
      // On success a close failure is only logged, and the load still counts as done.
      try {
         source.close();
      } catch (ProxyException | IllegalArgumentException e3) {
         if (this.debug) {
            Log.e(TAG, decode(46, 20, 67), e3);
         }
      }
   }

   @SuppressLint("CatchGeneralException")
   private void discard(CacheFile cacheFile) {
      try {
         File file = cacheFile.getFile();
         if (file.exists()) {
            // Closed before delete, so no handle stays open on a removed file.
            cacheFile.close();
            boolean deleted = file.delete();
            if (this.debug) {
               StringBuilder sb = new StringBuilder();
               sb.append(decode(150, 52, 84));
               sb.append(deleted);
            }
         }
      } catch (Exception e) {
         if (this.debug) {
            Log.e(TAG, decode(246, 23, 110), e);
         }
      }
   }

   /**
    * Returns false when clear throws CacheIoException, and true otherwise.
    */
   private boolean clearStoredBytes(CacheFile cacheFile) {
      boolean cleared = true;
      try {
         cacheFile.clear();
      } catch (CacheIoException e) {
         if (this.debug) {
            Log.e(TAG, decode(329, 19, 109), e);
         }
         cleared = false;
      }
      return cleared;
   }

   /**
    * When options.isLoadedOnly() is set, only files already loaded by this instance are looked up.
    * Otherwise the disk cache and download run under a per-key lock. A failure becomes a result
    * built with false and null.
    */
   public final <T> CacheResult<T> load(DiskCacheRequest request, CacheLoadOptions<T> options) {
      CacheResult<T> result;
      if (options.isLoadedOnly()) {
        // Only the URL is used, so keySuffix plays no part in this lookup.
        File file = this.loadedFiles.get(request.url);
        if (file != null) {
            this.listener.onLookup(request.url, true, request);
            // This path converts without taking the key's semaphore.
            result = options.getConverter().convert(file, this.listener);
        } else {
            this.listener.onLookup(request.url, false, request);
            result = new CacheResult<>(false, null);
        }
        return result;
      }
      String url = request.url;
      String suffix = request.keySuffix;
      // The same URL with different keySuffix values gets separate cache files.
      String key = this.fileNamer.getFileName(url) + suffix;
      // One semaphore per cache key keeps loads of the same resource from running at once
      Semaphore semaphore;
      synchronized (this.keyLocks) {
         semaphore = this.keyLocks.get(key);
         if (semaphore == null) {
            // A single permit makes the semaphore a mutex for this key.
            semaphore = new Semaphore(1);
            this.keyLocks.put(key, semaphore);
         }
      }
      boolean acquired = false;
      try {
         // An interruption while waiting returns the failure result.
         semaphore.acquire();
         acquired = true;
         File file = getOrDownload(request, url, key, this.timeoutMs, options);
         if (file == null) {
            return new CacheResult<>(false, null);
         }
         // Conversion runs while the permit is still held, so a slow convert delays other loads of
         // the same key.
         return options.getConverter().convert(file, this.listener);
      } catch (InterruptedException e) {
         if (this.debug) {
            StringBuilder sb = new StringBuilder();
            sb.append(decode(235, 11, 74));
            sb.append(url);
            sb.append(decode(307, 22, 5));
         }
         return new CacheResult<>(false, null);
      } finally {
         // A caller interrupted while waiting holds no permit to release.
         if (acquired) {
            semaphore.release();
         }
      }
   }

   @Override
   public final CacheResult<Bitmap> loadBitmap(DiskCacheRequest request, boolean decode) {
      // The requested width and height and the decode flag go to the converter. Scale and reencode
      // come from settings.
      return load(request, new CacheLoadOptions<>(new BitmapFileConverter(request.width, request.height, this.settings.isScaleEnabled(), this.settings.isReencodeEnabled(), decode)));
   }

   @Override
   @Nullable
   public final String loadFileUrl(DiskCacheRequest request) {
      // A failed load builds its result with null, so this can return null.
      return load(request, new CacheLoadOptions<>(new FileUrlConverter())).getValue();
   }

   @Override
   @Nullable
   public final String getLoadedFileUrl(DiskCacheRequest request) {
      // Differs from loadFileUrl only by the setLoadedOnly and setDownloadAllowed flags set on
      // options.
      CacheLoadOptions<String> options = new CacheLoadOptions<>(new FileUrlConverter());
      options.setLoadedOnly(true);
      options.setDownloadAllowed(false);
      return load(request, options).getValue();
   }

   // Decodes a string from the encoded byte table
   private static String decode(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) (bytes[i] ^ key ^ 17);
      }
      // new String(bytes) uses the platform default charset.
      return new String(bytes);
   }

   static {
      // Runs before TAG is set and before any decode call.
      initEncodedStrings();
      TAG = ResumableDiskCache.class.getSimpleName();
   }

   /**
    * Declared after the static block but given no initializer, so the array set by
    * initEncodedStrings is not overwritten.
    */
   private static byte[] encodedStrings;
    
   private static void initEncodedStrings() {
      encodedStrings = new byte[]{66,80,80,70,87,25,12,12,12,10,40,42,33,32,39,46,105,47,32,37,44,105,42,38,36,57,37,44,61,44,37,41,111,96,101,108,41,106,101,108,104,103,108,109,51,41,23,32,32,61,32,114,49,62,61,33,59,60,53,114,33,61,39,32,49,55,83,117,126,110,105,96,39,115,104,39,117,98,102,99,39,72,106,104,99,98,101,108,43,109,98,103,110,43,101,100,127,43,104,100,102,123,103,110,127,110,43,54,20,27,82,1,85,7,16,20,17,85,25,16,27,18,1,29,85,26,19,85,9,62,62,35,62,108,47,45,47,36,37,34,43,108,56,36,41,108,42,37,32,41,1,32,41,32,49,44,43,34,101,38,36,38,45,32,101,35,44,41,32,101,36,35,49,32,55,101,32,61,38,32,32,33,44,43,34,101,55,32,49,55,60,101,36,49,49,32,40,53,49,54,127,101,104,102,7,50,50,35,43,54,50,124,102,3,12,9,0,95,74,74,74,4,11,1,23,10,12,1,58,4,22,22,0,17,74,24,58,56,51,50,53,60,123,52,61,123,60,30,17,88,11,95,28,19,16,12,26,95,28,30,28,23,26,95,25,22,19,26,81,36,6,9,64,19,71,21,2,6,3,71,6,20,20,2,19,20,73,66,101,104,100,102,123,103,110,127,110,43,121,110,120,123,100,101,120,110,37,52,124,117,103,52,118,113,113,122,52,125,122,96,113,102,102,97,100,96,113,112,58,57,14,14,19,14,92,31,16,25,29,18,21,18,27,92,26,21,16,25};
   }
}
