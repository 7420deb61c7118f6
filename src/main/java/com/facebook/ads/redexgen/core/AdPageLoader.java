/*
 * Caches a native ad's landing page and two images, then hands the outcome to the
 * WebViewCacheLoader passed to enqueueTask. loadAdPage queues a page request by placement type,
 * prepends both images, and keys the task by request id and description.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.logging.AdEventManagerImpl;
import com.facebook.ads.redexgen.X.ActionReporter;

import java.util.Arrays;

public final class AdPageLoader {
    private AdPageLoader() {
    }

    public static void loadAdPage(Context context, AdDataModel nativeAd, boolean isCacheStatic, AdLoadListener listener) {
        // With caching turned off, the ad counts as loaded at once and nothing is downloaded.
        if (ConfigUtils.isCachingDisabled(context)) {
            listener.onAdLoaded();
            return;
        }
        AdPageConfig pageConfig = nativeAd.getAdLink().getConfig();
        ResourceDownloader downloader = new ResourceDownloader(context);
        downloader.setEventReporter(new ActionReporter(nativeAd.getPlacementId(), AdEventManagerImpl.getInstance(context)));
        // A missing page config ends the load with CACHE_ERROR before any request is queued.
        if (pageConfig == null) {
            listener.onAdError(AdError.CACHE_ERROR);
            return;
        }
        CacheRequest pageRequest = new CacheRequest(pageConfig.getPageUrl(), nativeAd.getRequestId(), nativeAd.getDescription());
        pageRequest.isEnabled = true;
        // The label is set only when video caching is enabled.
        if (ConfigUtils.isVideoCacheEnabled(context)) {
            pageRequest.label = decodeString(0, 5, 9);
        }
        // Only VIDEO and REDIRECT placements queue the page; any other placement still caches the
        // two images below.
        switch (pageConfig.getPlacement()) {
            case VIDEO:
                downloader.queueVideoCacheRequest(pageRequest);
                break;
            case REDIRECT:
                downloader.queueCacheRequest(pageRequest);
                break;
        }
        downloader.prependBitmapRequest(new BitmapRequest(nativeAd.getAdMedia().getUrl(), -1, -1, nativeAd.getRequestId(), nativeAd.getDescription()));
        downloader.prependBitmapRequest(new BitmapRequest(pageConfig.getImageUrl(), -1, -1, nativeAd.getRequestId(), nativeAd.getDescription()));
        // isCacheStatic becomes the loader's failOnError flag.
        downloader.enqueueTask(new WebViewCacheLoader(context, listener, downloader, pageConfig, isCacheStatic, null), new CacheKey(nativeAd.getRequestId(), nativeAd.getDescription()));
    }

    private static byte[] encodedStrings;

    /**
     * Subtracts key plus 26 from each copied byte before building the String.
     */
    private static String decodeString(int offset, int len, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + len);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 26);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{81, -117, -105, -112, -113};
    }

    static {
        initEncodedStrings();
    }
}
