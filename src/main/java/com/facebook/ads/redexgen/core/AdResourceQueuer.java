/*
 * Queues one standalone ad's cover picture, video, main image and segment images on the given
 * ResourceDownloader, all under the ad's cache URL and one shared label. It only queues requests
 * and never calls enqueueTask, so the caller must start the downloads.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class AdResourceQueuer {
    private AdResourceQueuer() {
    }

    public static void queueAdResources(ResourceDownloader downloader, StandaloneAd response) {
        downloader.addBitmapRequest(
                new BitmapRequest(response.getPicture().getUrl(),
                        UnsetSize.UNSET_SIZE,
                        UnsetSize.UNSET_SIZE,
                        response.getCacheUrl(),
                        decodeString(0, 14, 88)));
        String videoUrl = response.getImage().getVideoUrl();
        String cacheUrl = response.getCacheUrl();
        downloader.addCacheRequest(new CacheRequest(videoUrl, cacheUrl,
                decodeString(0, 14, 88)));
        // Only the main image is capped to the display; the picture uses unset sizes and the
        // segments use -1.
        downloader.addBitmapRequest(new BitmapRequest(response.getImage().getUrl(), AdImageSizing.getCappedHeight(response.getImage()), AdImageSizing.getCappedWidth(response.getImage()), response.getCacheUrl(), decodeString(0, 14, 88)));
        for (String segmentUrl : response.getSegments().getUrls()) {
            downloader.addBitmapRequest(new BitmapRequest(segmentUrl, -1, -1, response.getCacheUrl(), decodeString(0, 14, 88)));
        }
    }

    private static byte[] encodedStrings;

    /**
     * Subtracts key plus 91 from each copied byte before building the String.
     */
    private static String decodeString(int start, int len, int key) {
        byte[] data = Arrays.copyOfRange(encodedStrings, start, start + len);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] - key - 91);
        }
        return new String(data);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{
                37, 24, 42, 20, 37, 23, 24, 23, 18, 41,
                28, 23, 24, 34
        };
    }

    static {
        initEncodedStrings();
    }
}
