package com.facebook.ads.redexgen.X;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.protocol.AdErrorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.AdServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdLoadEndToEndTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {
            heard.add("media");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            heard.add("error " + adError.getErrorCode() + " " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            heard.add("loaded");
        }

        @Override
        public void onAdClicked(Ad ad) {
            heard.add("clicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            heard.add("impression");
        }
    };
    private AdServerStandIn server;

    @Before
    public void setUp() throws Exception {
        this.server = new AdServerStandIn();
        AdSettings.setAdServerUrl(this.server.url());
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private void awaitHeard() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (this.heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    private AdView loadBanner(String placementId) throws InterruptedException {
        AdView adView = new AdView(this.context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(this.listener).build());
        awaitHeard();
        return adView;
    }

    @Test
    public void bannerFromTheServerShowsItsViewInTheAdView() throws Exception {
        AdView adView = loadBanner("banner-1");
        assertEquals(List.of("loaded"), this.heard);
        assertEquals("banner-1", this.server.lastPlacementId());
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof SH);
    }

    @Test
    public void serverErrorReachesTheBannerListenerAsItsAdError() throws Exception {
        this.server.failNext(AdErrorType.LOAD_TOO_FREQUENTLY.getErrorCode(), "slow down");
        AdView adView = loadBanner("banner-2");
        assertEquals(List.of("error 1002 slow down"), this.heard);
        assertEquals(0, adView.getChildCount());
    }

    @Test
    public void nativeAdFromTheServerIsLoaded() throws Exception {
        NativeAd ad = new NativeAd(this.context, "native-1");
        ad.setAdListener(this.listener);
        ad.loadAd();
        awaitHeard();
        assertEquals(List.of("media", "loaded"), this.heard);
        assertEquals("native-1", this.server.lastPlacementId());
    }
}
