/*
 * Prefetches every item of an ItemSource into a ResourceCache, choosing an image, media or file
 * request by ResourceType. The constructor registers a PrefetcherItemsListener on the source,
 * creates the cache, then runs prefetchAll once. triggerPrefetch lets other classes run it again.
 * Media and file requests are built the same way except for the isEnabled flag and the cache
 * method they go to, and all three kinds share the same two strings and label.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Locale;

public final class ResourcePrefetcher implements Prefetcher {
    private static byte[] encodedStrings;
    private final ItemSource itemSource;
    private final ResourceCache resourceCache;
    private static final String TAG;

    static {
        initEncodedStrings();
        TAG = ResourcePrefetcher.class.getSimpleName();
    }

    public ResourcePrefetcher(ItemSource itemSource, Context context) {
        this.itemSource = itemSource;
        // Registration comes before the cache is created and before the first pass. After
        // construction, later source changes can start further passes through triggerPrefetch.
        this.itemSource.addListener(new PrefetcherItemsListener(this));
        this.resourceCache = new ResourceCache(context);
        prefetchAll();
    }

    private void prefetchAll() {
        String.format(Locale.US, decode(56, 20, 96), Integer.valueOf(this.itemSource.getItems().size()));
        // getItems returns a fresh copy each call, so this loop runs over a snapshot that a
        // concurrent refresh cannot change mid-iteration.
        for (PrefetchItem item : this.itemSource.getItems()) {
            // Only IMAGE, MEDIA and FILE start a request. Any other ResourceType constant is
            // skipped without error.
            switch (item.getType()) {
                case IMAGE:
                    prefetchImage(item.getUrl());
                    break;
                case MEDIA:
                    prefetchMedia(item.getUrl());
                    break;
                case FILE:
                    prefetchFile(item.getUrl());
                    break;
            }
        }
    }

    public static void triggerPrefetch(ResourcePrefetcher resourcePrefetcher) {
        resourcePrefetcher.prefetchAll();
    }

    private void prefetchImage(String url) {
        String.format(Locale.US, decode(83, 20, 107), url);
        BitmapRequest bitmapRequest = new BitmapRequest(url, -1, -1, decode(20, 36, 90), decode(76, 7, 63));
        bitmapRequest.label = decode(124, 8, 81);
        this.resourceCache.prefetchImage(bitmapRequest);
    }

    private void prefetchMedia(String url) {
        String.format(Locale.US, decode(103, 21, 58), url);
        CacheRequest cacheRequest = new CacheRequest(url, decode(20, 36, 90), decode(76, 7, 63));
        // Media requests are the only ones built with isEnabled true; prefetchFile builds the same
        // request with it false.
        cacheRequest.isEnabled = true;
        cacheRequest.label = decode(124, 8, 81);
        this.resourceCache.prefetchMedia(cacheRequest);
    }

    private void prefetchFile(String url) {
        String.format(Locale.US, decode(0, 20, 60), url);
        CacheRequest cacheRequest = new CacheRequest(url, decode(20, 36, 90), decode(76, 7, 63));
        cacheRequest.isEnabled = false;
        cacheRequest.label = decode(124, 8, 81);
        this.resourceCache.prefetchFile(cacheRequest);
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int offset, int length, int key) {
        byte[] table = encodedStrings;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            // Each output byte is the table byte XORed with key and then with 87.
            bytes[index] = (byte) (table[index + offset] ^ key ^ 87);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{59, 25, 14, 7, 4, 10, 15, 2, 5, 12, 75, 29, 2, 15, 14, 4, 81, 75, 78, 24, 105, 62, 107, 107, 59, 58, 57, 57, 32, 111, 53, 62, 63, 32, 60, 60, 104, 52, 32, 108, 63, 108, 62, 32, 63, 108, 63, 108, 104, 63, 105, 111, 110, 110, 104, 57, 103, 69, 82, 91, 88, 86, 83, 94, 89, 80, 23, 18, 83, 23, 86, 68, 68, 82, 67, 68, 29, 6, 3, 6, 7, 31, 6, 108, 78, 89, 80, 83, 93, 88, 85, 82, 91, 28, 85, 81, 93, 91, 89, 6, 28, 25, 79, 61, 31, 8, 1, 2, 12, 9, 4, 3, 10, 77, 0, 12, 31, 6, 24, 29, 87, 77, 72, 30, 118, 116, 99, 96, 99, 114, 101, 110};
    }
}
