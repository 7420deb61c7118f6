/*
 * Loads one ad's server data into an AdDataBundle and pre-caches its resources before the ad is
 * shown. loadAd checks that the bundle has entries and reports onCacheLoading. It then picks a
 * path from getCreativeType: VIDEO creatives go through AdPageLoader, and every other type queues
 * the page, picture, entry images, segments and optional videos on a ResourceDownloader. Both
 * paths report completion to a listener object built around this manager. addToIntent and
 * fromIntent pass the bundle through an Intent extra under one shared key.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.logging.AdEventManagerImpl;
import com.facebook.ads.redexgen.X.ActionReporter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdCacheManager {

    /**
     * While null, getDownloader returns a new ResourceDownloader on each call and does not store
     * it.
     */
    @Nullable
    private ResourceDownloader downloader;
    private final AdCacheListener listener;
    /**
     * Starts as DEFAULT; only the VIDEO path in cacheStaticAd changes it.
     */
    private PageCacheMode cacheState = PageCacheMode.DEFAULT;
    private final AdDataBundle adDataBundle;

    /**
     * serverData must hold a JSONObject under the decoded key, or the cast throws. The string
     * argument named requestId becomes the bundle's request id.
     */
    public AdCacheManager(Context context, Map<String, Object> serverData, AdCacheListener listener, @Nullable String requestId) {
        this.adDataBundle = createAdDataBundle(context, serverData, requestId, (JSONObject) serverData.get(decodeString(67, 4, 52)));
        this.listener = listener;
    }

    @Nullable
    private AdError checkAdsAvailable(Context context) {
        // An empty entry list is logged and turned into internal error 2006, which loadAd passes
        // to onCacheError instead of starting any caching.
        if (this.adDataBundle.getEntries().isEmpty()) {
            SdkEventLogger.logEvent(context, decodeString(83, 3, 116), LogConstants.EMPTY_AD_BUNDLE, new EventLogException(decodeString(24, 43, 36)));
            return AdError.internalError(2006);
        }
        return null;
    }

    /**
     * The PlacementConfig entry is optional. When it is absent the bundle keeps its own max size.
     */
    private static AdDataBundle createAdDataBundle(Context context, Map<String, Object> serverData, @Nullable String requestId, JSONObject adData) {
        AdDataBundle adDataBundle = AdDataBundle.fromJson(adData, context);
        adDataBundle.setRequestId(requestId);
        PlacementConfig config = (PlacementConfig) serverData.get(decodeString(0, 10, 5));
        if (config != null) {
            adDataBundle.setMaxSize(config.getMaxSize());
        }
        return adDataBundle;
    }

    public static AdCacheListener getListener(AdCacheManager adCacheManager) {
        return adCacheManager.listener;
    }

    private ResourceDownloader getDownloader(Context context) {
        return this.downloader == null ? new ResourceDownloader(context) : this.downloader;
    }

    private void cacheStaticAd(Context context, EnumSet<CacheFlag> cacheFlags) {
        AdDataModel nativeAd = AdDataModel.fromNativeAdResponse(this.adDataBundle);
        AdPageConfig pageConfig = nativeAd.getAdLink().getConfig();
        // cacheState becomes the page config's network type, or DEFAULT when the ad link has no
        // config, before the page load starts.
        this.setCacheState(pageConfig != null ? pageConfig.getNetworkType() : PageCacheMode.DEFAULT);
        // Passing true makes the WebViewCacheLoader report CACHE_ERROR when the page cache fails,
        // rather than continuing with the uncached URL.
        AdPageLoader.loadAdPage(context, nativeAd, true, new CacheCompletionListener(this));
    }

    private void cacheAllAssets(Context context, EnumSet<CacheFlag> cacheFlags) {
        ResourceDownloader downloader = this.getDownloader(context);
        downloader.setEventReporter(new ActionReporter(this.adDataBundle.getPlacementId(), AdEventManagerImpl.getInstance(context)));
        // The landing page is cached only when the bundle has a non-empty URL.
        if (!TextUtils.isEmpty(this.adDataBundle.getUrl())) {
            CacheRequest pageRequest = new CacheRequest(this.adDataBundle.getUrl(), this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46));
            pageRequest.isEnabled = true;
            pageRequest.label = decodeString(86, 5, 124);
            downloader.queueCacheRequest(pageRequest);
        }
        // The picture is queued with UNSET_SIZE for both dimensions, unlike entry images, which
        // are capped to the display.
        downloader.addBitmapRequest(new BitmapRequest(this.adDataBundle.getPicture().getUrl(), UnsetSize.UNSET_SIZE, UnsetSize.UNSET_SIZE, this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46)));
        boolean isVideo = cacheFlags.contains(CacheFlag.VIDEO);
        int index = 0;
        for (AdEntry entry : this.adDataBundle.getEntries()) {
            // Height and width are capped to the display; for example, an image 3000 pixels wide
            // on a 1080-pixel-wide screen is requested at width 1080.
            BitmapRequest bitmapRequest = new BitmapRequest(entry.getImage().getUrl(), AdImageSizing.getCappedHeight(entry.getImage()), AdImageSizing.getCappedWidth(entry.getImage()), this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46));
            // The first entry's requests are queued differently from the rest.
            if (index == 0) {
                downloader.prependBitmapRequest(bitmapRequest);
            } else {
                downloader.addBitmapRequest(bitmapRequest);
            }
            // Segment images go in with -1 for both dimensions, so they are not capped.
            for (String segmentUrl : entry.getSegments().getUrls()) {
                downloader.addBitmapRequest(new BitmapRequest(segmentUrl, -1, -1, this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46)));
            }
            // Videos are cached only when CacheFlag.VIDEO was requested and the entry has a video
            // URL; only the first entry uses addCacheRequest.
            if (isVideo && !TextUtils.isEmpty(entry.getImage().getVideoUrl())) {
                CacheRequest cacheRequest = new CacheRequest(entry.getImage().getVideoUrl(), this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46));
                cacheRequest.isEnabled = true;
                if (index == 0) {
                    downloader.addCacheRequest(cacheRequest);
                } else {
                    downloader.addSecondaryCacheRequest(cacheRequest);
                }
            }
            index++;
        }
        // The task is enqueued only after every request above is queued, and its key reuses the
        // cache URL and the label given to each request.
        downloader.enqueueTask(new CacheDownloadsListener(this), new CacheKey(this.adDataBundle.getCacheUrl(), decodeString(71, 12, 46)));
    }

    private void setCacheState(PageCacheMode cacheState) {
        this.cacheState = cacheState;
    }

    public final CreativeType getCreativeType() {
        // A non-empty URL on API 21 or newer makes the ad INLINE regardless of its entries.
        if (!TextUtils.isEmpty(this.adDataBundle.getUrl()) && Build.VERSION.SDK_INT >= 21) {
            return CreativeType.INLINE;
        }
        // Otherwise at least one entry must exist: two entries give CAROUSEL, one entry with a
        // video gives VIDEO, one with only an image URL gives IMAGE, and one with neither gives
        // TEXT.
        return this.adDataBundle.getEntries().size() > 1 ? CreativeType.CAROUSEL :
                ((AdEntry) this.adDataBundle.getEntries().get(0)).getImage().getVideo() != null ?
                        CreativeType.VIDEO : !TextUtils.isEmpty(((AdEntry) this.adDataBundle.getEntries().get(0)).getImage().getUrl()) ?
                        CreativeType.IMAGE : CreativeType.TEXT;
    }

    public final PageCacheMode getCacheState() {
        return this.cacheState;
    }

    public final String getPlacementId() {
        return this.adDataBundle.getPlacementId();
    }

    public final void notifyCacheStarted() {
        this.listener.onCacheStarted();
    }

    public final void loadAd(Context context, EnumSet<CacheFlag> cacheFlags) {
        AdError error = checkAdsAvailable(context);
        if (error != null) {
            this.listener.onCacheError(error);
        } else {
            this.listener.onCacheLoading();
            // This runs after the empty check, so getCreativeType can read the first entry; only
            // VIDEO takes the page-loader path.
            if (this.getCreativeType() == CreativeType.VIDEO) {
                this.cacheStaticAd(context, cacheFlags);
            } else {
                this.cacheAllAssets(context, cacheFlags);
            }
        }
    }

    public final void addToIntent(Intent intent, RewardData rewardData, String uniqueIdentifier) {
        // The reward data and user identifier are written into the bundle itself, so they travel
        // with the serialized extra.
        this.adDataBundle.setRewardData(rewardData);
        this.adDataBundle.setUserIdentifier(uniqueIdentifier);
        intent.putExtra(decodeString(10, 14, 44), this.adDataBundle);
    }

    /**
     * The server data of one ad, under the keys that the constructor reads.
     */
    public static Map<String, Object> toServerData(JSONObject adData, @Nullable PlacementConfig config) {
        Map<String, Object> serverData = new HashMap<>();
        serverData.put(decodeString(67, 4, 52), adData);
        serverData.put(decodeString(0, 10, 5), config);
        return serverData;
    }

    /**
     * The bundle that addToIntent put in the intent, or null.
     */
    @Nullable
    public static AdDataBundle fromIntent(Intent intent) {
        return (AdDataBundle) intent.getSerializableExtra(decodeString(10, 14, 44));
    }

    private static byte[] encodedStrings;

    private static String decodeString(int offset, int len, int key) {
        // Takes len bytes from offset, subtracts key plus 29 from each with byte wraparound, and
        // builds a String with the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + len);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 29);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{
                -122, -121, -120, -117, -112, -117, -106, -117, -111,
                -112, -86, -83, -88, -83, -86, -67, -86, -88, -85, -66, -73, -83, -75, -82,
                -118, -81, -75, -90, -77, -81, -94, -83, 97, -122, -77, -77, -80, -77, 97, 115,
                113, 113, 119, 97, -72, -86, -75, -87, -80, -74, -75, 97, -94, 97, -73, -94,
                -83, -86, -91, 97, -126, -91, -118, -81, -89, -80, 111, -75, -78, -59, -78,
                -76, -71, -65, -80, -67, -66, -65, -76, -65, -76, -84, -73, -14, 1, -6,
                -57, 1, 13, 6, 5
        };
    }

    static {
        // Runs at class load, so the table is filled before anything calls decodeString.
        initEncodedStrings();
    }
}
