/*
 * Loads one bitmap request and returns a Boolean telling whether that first load succeeded. When
 * the request carries an enabled span state, it then loads the bitmap again at a chosen size and
 * puts it in the resource downloader's bitmap cache. Every collaborator is reached through static
 * accessors on ResourceDownloader. When usesDownloadCache is true the download cache is used;
 * otherwise the bitmap loader is. The later store never changes the returned value.
 */
package com.facebook.ads.redexgen.core;

import android.graphics.Bitmap;

import com.facebook.ads.redexgen.X.DiskCacheRequest;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class BitmapPrecacheTask implements Callable {
    private static byte[] encodedStrings;
    private final BitmapRequest bitmapRequest;
    public final ResourceDownloader resourceDownloader;

    static {
        initStrings();
    }

    public BitmapPrecacheTask(ResourceDownloader resourceDownloader, BitmapRequest bitmapRequest) {
        this.resourceDownloader = resourceDownloader;
        this.bitmapRequest = bitmapRequest;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        boolean result = false;
        // The cache request copies the bitmap request's URL, ids, label and size; the fourth
        // argument is a fixed string decoded from this class's byte table.
        DiskCacheRequest cacheRequest = new DiskCacheRequest(this.bitmapRequest.url, this.bitmapRequest.requestId, this.bitmapRequest.placementId, decodeString(0, 5, 5), this.bitmapRequest.label);
        cacheRequest.height = this.bitmapRequest.height;
        cacheRequest.width = this.bitmapRequest.width;
        // The cache request is recorded in the shared request log, keyed by URL, only while
        // logging is on.
        if (AdLogger.shouldLog()) {
            ResourceDownloader.getRequestLog().put(this.bitmapRequest.url, cacheRequest);
        }
        // Both branches can only set result to true, so a failed load or a null bitmap leaves it
        // false. This first load passes false to loadBitmap, while downloadAndStore passes true.
        if (ResourceDownloader.usesDownloadCache(this.resourceDownloader)) {
            result = ResourceDownloader.getDownloadCache(ResourceDownloader.getContext(this.resourceDownloader)).loadBitmap(cacheRequest, false).isSuccess();
        } else if (ResourceDownloader.getBitmapLoader(this.resourceDownloader).getBitmap(this.bitmapRequest) != null) {
            result = true;
        }
        SpanState spanState = this.bitmapRequest.spanState;
        if (spanState != null && spanState.isEnabled()) {
            int endIndex = spanState.getEndIndex();
            int startIndex = spanState.getStartIndex();
            // If either index is zero or negative, the request's own width and height are used.
            // For example, end 300 with start 0 falls back to the request size, while end 300 with
            // start 200 loads at 300 by 200.
            if (endIndex <= 0 || startIndex <= 0) {
                if (ResourceDownloader.usesDownloadCache(this.resourceDownloader)) {
                    downloadAndStore(this.bitmapRequest.url, cacheRequest);
                } else {
                    storeBitmap(this.bitmapRequest.width, this.bitmapRequest.height);
                }
            } else if (ResourceDownloader.usesDownloadCache(this.resourceDownloader)) {
                // The end index takes the width slot and the start index the height slot, matching
                // the width and height above.
                cacheRequest.width = endIndex;
                cacheRequest.height = startIndex;
                downloadAndStore(this.bitmapRequest.url, cacheRequest);
            } else {
                storeBitmap(endIndex, startIndex);
            }
        }
        // Only the first load decides this value; the span-state store above does not affect it.
        return Boolean.valueOf(result);
    }

    /**
     * Nothing is cached when the loader returns null, so a failed load leaves the bitmap cache
     * unchanged.
     */
    private void storeBitmap(int width, int height) {
        Bitmap bitmap = ResourceDownloader.getBitmapLoader(this.resourceDownloader).getBitmapForUrl(this.bitmapRequest.url, width, height, this.bitmapRequest.label);
        if (bitmap != null) {
            ResourceDownloader.getBitmapCache(this.resourceDownloader).put(this.bitmapRequest.url, bitmap);
        }
    }

    /**
     * Casts the loaded value to Bitmap and caches it under the given key, which call always passes
     * as the request URL.
     */
    private void downloadAndStore(String key, DiskCacheRequest cacheRequest) {
        Bitmap bitmap = (Bitmap) ResourceDownloader.getDownloadCache(ResourceDownloader.getContext(this.resourceDownloader)).loadBitmap(cacheRequest, true).getValue();
        if (bitmap != null) {
            ResourceDownloader.getBitmapCache(this.resourceDownloader).put(key, bitmap);
        }
    }

    // Decodes a string from a slice of the encoded byte table.
    private static String decodeString(int offset, int length, int key) {
        // Each byte in the slice is shifted down by key plus 120, and the bytes are turned into a
        // String with the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 120);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{-26, -22, -34, -28, -30};
    }
}
