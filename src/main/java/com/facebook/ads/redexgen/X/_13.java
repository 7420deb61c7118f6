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

@SuppressLint("BadMethodUse-java.lang.String.length")
public final class _13 implements _0t {
   private static final String A0A;

   private final Context A02;

   private final _14 A04;

   private final _1O A05;

   private final int A01;

   private final int A00;

   /**
    * Concurrent loads read and write this map, so it is synchronized. It is keyed by URL, not by
    * cache key.
    */
   private final Map<String, File> A06 = Collections.synchronizedMap(new HashMap());

   /**
    * Guarded by synchronizing on the map itself rather than by a synchronized wrapper. Entries are
    * kept, so a caller still waiting and any later caller share one semaphore.
    */
   private final Map<String, Semaphore> A07 = new HashMap();

   private final _11 A03;

   private final boolean A08;

   public _13(Context context, _11 settings, _1O listener) {
      this.A02 = context;
      this.A08 = settings.A02();
      this.A00 = settings.A00();
      this.A05 = listener;
      this.A04 = new _14();
      this.A01 = settings.A01();
      this.A03 = settings;
   }

   // Reads a bundled asset fully into memory
   private static CacheSource A00(Context context, String assetName) throws ProxyException {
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
         throw new ProxyException(A02(269, 18, 118), e);
      }
   }

   @Nullable
   private File A01(_0z request, String url, String key, int timeoutMs, _12 options) {
      File file;
      try {
         long currentTimeMillis = System.currentTimeMillis();
         File cacheDir = _15.A00(this.A02);
         File targetFile = new File(cacheDir, key);
         // 67108864 bytes is 64 MiB.
         _1J cacheFile = new _1J(targetFile, new _1C(67108864));
         // A hit is recorded and returned without opening the source.
         if (cacheFile.A09()) {
            if (this.A08) {
               StringBuilder sb = new StringBuilder();
               sb.append(A02(9, 21, 88));
               sb.append(cacheFile.A00.getName());
            }
            this.A06.put(url, targetFile);
            cacheFile.A06();
            this.A05.A6m(url, true, request);
            return targetFile;
         } else if (this.A08) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(A02(81, 26, 26));
            sb2.append(cacheFile.A00.getName());
         }
         // A miss is not reported when downloading is not allowed.
         if (!options.A04()) {
            return null;
         }
         this.A05.A6m(url, false, request);
         // Retries the download; on the last attempt a _1I or _1N failure is rethrown
         int attempt = 0;
         while (attempt < this.A00) {
            try {
               A04(this.A02, cacheFile, url, timeoutMs, attempt, currentTimeMillis);
               break;
            } catch (ProxyException e) {
               // Only the final failure removes the stored bytes, so earlier attempts can resume
               // from them.
               if (attempt == this.A00 - 1) {
                  A05(cacheFile);
                  if (e instanceof _1I) {
                     throw ((_1I) e);
                  } else if (e instanceof _1N) {
                     throw ((_1N) e);
                  }
               }
               attempt++;
            }
         }
         // Reached after a successful attempt. It is also reached when a final failure is neither
         // _1I nor _1N, and when maxAttempts is zero or less, in which case no attempt is made.
         int size = cacheFile.A03();
         cacheFile.A06();
         long elapsed = System.currentTimeMillis() - currentTimeMillis;
         // onDownloaded sees the file before it is put into loadedFiles, so other callers cannot find
         // it in the map earlier.
         options.A00().A2p(targetFile, this.A05);
         this.A06.put(url, targetFile);
         this.A05.A6l(url, 2112, null, size, elapsed, request);
         return targetFile;
      } catch (_1I e2) {
         this.A05.A6l(url, 2119, e2.toString(), null, null, request);
         if (this.A08) {
            Log.e(A0A, A02(128, 22, 93), e2);
         }
         file = null;
      } catch (_1N e3) {
         this.A05.A6l(url, 2113, e3.toString(), null, null, request);
         if (this.A08) {
            Log.e(A0A, A02(128, 22, 93), e3);
         }
         file = null;
      }
      return file;
   }

   /**
    * Copies the source into cacheFile, starting after the bytes already stored, then completes the
    * file and reports timing to onTransfer. Throws _1I when a source of known length ends at a different
    * total.
    */
   private void A04(Context context, _1J cacheFile, String url, int timeoutMs, int attempt, long startTime) throws ProxyException {
      CacheSource source;
      // Both prefixes name bundled assets, and the prefix is stripped before the asset is opened.
      if (url.startsWith(A02(213, 22, 116))) {
         source = A00(context, url.substring(A02(213, 22, 116).length()));
      } else if (url.startsWith(A02(0, 9, 50))) {
         source = A00(context, url.substring(A02(0, 9, 50).length()));
      } else {
         // Any other URL is read through _1K with timeoutMs.
         source = new _1K(url, timeoutMs);
      }
      try {
         try {
            if (this.A08) {
               StringBuilder sb = new StringBuilder();
               sb.append(A02(66, 15, 22));
               sb.append(url);
               sb.append(A02(202, 11, 87));
               sb.append(attempt);
            }
            // For example, if 300 of 1000 bytes are stored, reading resumes at offset 300. If all
            // 1000 are stored, nothing is read.
            int offset = cacheFile.A03();
            int length = source.length();
            // A negative length means the size of the source is unknown
            boolean unknownLength = length < 0;
            if (unknownLength) {
               // clearStoredBytes runs before any read, and its result only goes into the debug message.
               boolean reset = A06(cacheFile);
               if (this.A08) {
                  StringBuilder sb2 = new StringBuilder();
                  sb2.append(A02(107, 21, 100));
                  sb2.append(url);
                  sb2.append(A02(30, 16, 24));
                  sb2.append(reset);
               }
            }
            // Resumes reading from what is already stored
            if (unknownLength || offset < length) {
               source.A6Q(offset);
               byte[] buffer = new byte[8192];
               while (true) {
                  int read = source.read(buffer);
                  if (read != -1) {
                     cacheFile.A08(buffer, read);
                  } else {
                     break;
                  }
               }
            }
            // A source of unknown length is completed with whatever was read. A known length must
            // match the stored size exactly.
            if (unknownLength) {
               cacheFile.A07();
            } else if (cacheFile.A03() == length) {
               cacheFile.A07();
            } else {
               throw new _1I(A02(287, 20, 26));
            }
            // Sources other than _1K report status 0.
            int sourceStatus = source instanceof _1K ? ((_1K) source).A06() : 0;
            this.A05.A4K(startTime, System.currentTimeMillis() - startTime, cacheFile.A03(), 0, sourceStatus, null);
         } catch (ProxyException e) {
            int sourceStatus = source instanceof _1K ? ((_1K) source).A06() : 0;
            // A failure reports zero bytes.
            this.A05.A4K(startTime, System.currentTimeMillis() - startTime, 0, 0, sourceStatus, null);
            throw e;
         }
      } catch (Throwable th) {
         // Close errors are only logged, so they never replace the original throwable.
         try {
            source.close();
         } catch (ProxyException | IllegalArgumentException e2) {
            if (this.A08) {
               Log.e(A0A, A02(46, 20, 67), e2);
            }
         }
         throw th;
      }
      // On success a close failure is only logged, and the load still counts as done.
      try {
         source.close();
      } catch (ProxyException | IllegalArgumentException e3) {
         if (this.A08) {
            Log.e(A0A, A02(46, 20, 67), e3);
         }
      }
   }

   @SuppressLint("CatchGeneralException")
   private void A05(_1J cacheFile) {
      try {
         File file = cacheFile.A04();
         if (file.exists()) {
            cacheFile.A06();
            boolean deleted = file.delete();
            if (this.A08) {
               StringBuilder sb = new StringBuilder();
               sb.append(A02(150, 52, 84));
               sb.append(deleted);
            }
         }
      } catch (Exception e) {
         if (this.A08) {
            Log.e(A0A, A02(246, 23, 110), e);
         }
      }
   }

   /**
    * Returns false when clear throws _1N, and true otherwise.
    */
   private boolean A06(_1J cacheFile) {
      boolean cleared = true;
      try {
         cacheFile.A05();
      } catch (_1N e) {
         if (this.A08) {
            Log.e(A0A, A02(329, 19, 109), e);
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
   public final <T> _0v<T> A07(_0z request, _12<T> options) {
      _0v<T> result;
      if (options.A03()) {
        File file = this.A06.get(request.A09);
        if (file != null) {
            this.A05.A6m(request.A09, true, request);
            result = options.A00().A2U(file, this.A05);
        } else {
            this.A05.A6m(request.A09, false, request);
            result = new _0v<>(false, null);
        }
        return result;
      }
      String url = request.A09;
      String suffix = request.A04;
      // The same URL with different keySuffix values gets separate cache files.
      String key = this.A04.A03(url) + suffix;
      // One semaphore per cache key keeps loads of the same resource from running at once
      Semaphore semaphore;
      synchronized (this.A07) {
         semaphore = this.A07.get(key);
         if (semaphore == null) {
            semaphore = new Semaphore(1);
            this.A07.put(key, semaphore);
         }
      }
      boolean acquired = false;
      try {
         // An interruption while waiting returns the failure result.
         semaphore.acquire();
         acquired = true;
         File file = A01(request, url, key, this.A01, options);
         if (file == null) {
            return new _0v<>(false, null);
         }
         return options.A00().A2U(file, this.A05);
      } catch (InterruptedException e) {
         if (this.A08) {
            StringBuilder sb = new StringBuilder();
            sb.append(A02(235, 11, 74));
            sb.append(url);
            sb.append(A02(307, 22, 5));
         }
         return new _0v<>(false, null);
      } finally {
         // A caller interrupted while waiting holds no permit to release.
         if (acquired) {
            semaphore.release();
         }
      }
   }

   @Override
   public final _0v<Bitmap> A6u(_0z request, boolean decode) {
      return A07(request, new _12<>(new _0s(request.A01, request.A00, this.A03.A04(), this.A03.A03(), decode)));
   }

   @Override
   @Nullable
   public final String A6v(_0z request) {
      return A07(request, new _12<>(new _0w())).A00();
   }

   @Override
   @Nullable
   public final String A6w(_0z request) {
      // Differs from loadFileUrl only by the setLoadedOnly and setDownloadAllowed flags set on
      // options.
      _12<String> options = new _12<>(new _0w());
      options.A01(true);
      options.A02(false);
      return A07(request, options).A00();
   }

   // Decodes a string from the encoded byte table
   private static String A02(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A09, offset, offset + length);
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) (bytes[i] ^ key ^ 17);
      }
      return new String(bytes);
   }

   static {
      A03();
      A0A = _13.class.getSimpleName();
   }

   private static byte[] A09;
    
   private static void A03() {
      A09 = new byte[]{66,80,80,70,87,25,12,12,12,10,40,42,33,32,39,46,105,47,32,37,44,105,42,38,36,57,37,44,61,44,37,41,111,96,101,108,41,106,101,108,104,103,108,109,51,41,23,32,32,61,32,114,49,62,61,33,59,60,53,114,33,61,39,32,49,55,83,117,126,110,105,96,39,115,104,39,117,98,102,99,39,72,106,104,99,98,101,108,43,109,98,103,110,43,101,100,127,43,104,100,102,123,103,110,127,110,43,54,20,27,82,1,85,7,16,20,17,85,25,16,27,18,1,29,85,26,19,85,9,62,62,35,62,108,47,45,47,36,37,34,43,108,56,36,41,108,42,37,32,41,1,32,41,32,49,44,43,34,101,38,36,38,45,32,101,35,44,41,32,101,36,35,49,32,55,101,32,61,38,32,32,33,44,43,34,101,55,32,49,55,60,101,36,49,49,32,40,53,49,54,127,101,104,102,7,50,50,35,43,54,50,124,102,3,12,9,0,95,74,74,74,4,11,1,23,10,12,1,58,4,22,22,0,17,74,24,58,56,51,50,53,60,123,52,61,123,60,30,17,88,11,95,28,19,16,12,26,95,28,30,28,23,26,95,25,22,19,26,81,36,6,9,64,19,71,21,2,6,3,71,6,20,20,2,19,20,73,66,101,104,100,102,123,103,110,127,110,43,121,110,120,123,100,101,120,110,37,52,124,117,103,52,118,113,113,122,52,125,122,96,113,102,102,97,100,96,113,112,58,57,14,14,19,14,92,31,16,25,29,18,21,18,27,92,26,21,16,25};
   }
}
