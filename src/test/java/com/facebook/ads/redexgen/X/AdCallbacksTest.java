/*
 * Drives the controller listeners directly, with no server, and records each NativeAdListener
 * callback as a string in heard. The native test hands NativeAdControllerListener a LoadedAd and
 * expects media and loaded events through the main looper. A click and an error follow, and they
 * arrive only after another idle, while an impression call throws. The banner test has
 * AdViewControllerListener put a banner into the AdView and route an error to the listener set in
 * the load config.
 */
package com.facebook.ads.redexgen.X;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.protocol.AdErrorType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each entry names the callback, with the placement id for loads and the error code for
     * errors, so whole sequences can be compared with List.of.
     */
    private final List<String> heard = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {
            heard.add("media");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            heard.add("error " + adError.getErrorCode());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            heard.add("loaded " + ad.getPlacementId());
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

    @Test
    public void nativeAdapterEventsReachTheAppsListenerOnTheMainThread() throws Exception {
        NativeAd ad = new NativeAd(this.context, "pid");
        ad.setAdListener(this.listener);
        InternalNativeAd internal = InternalNativeAd.fromApi(ad.getInternalNativeAd());
        NativeAdControllerListener kw = new NativeAdControllerListener(internal);
        // A LoadedAd over an AdItem with empty JSON data is enough for the load path to report
        // media and loaded.
        LoadedAd adapter = new LoadedAd(new AdItem("id", "label", new JSONObject(), null));

        kw.onAdapterLoaded(adapter);
        long end = System.currentTimeMillis() + 10000;
        // Polls up to ten seconds until both media and loaded have arrived.
        while (this.heard.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        kw.onAdClicked();
        kw.onError(InternalAdError.create(AdErrorType.NETWORK_ERROR, null));
        // Still two: the click and the error are queued on the main looper rather than delivered
        // on the calling thread, and the idle below delivers them in order.
        assertEquals(2, this.heard.size());
        shadowOf(getMainLooper()).idle();
        assertSame(adapter, internal.adapter);
        assertEquals(List.of("media", "loaded pid", "clicked", "error 1000"), this.heard);
        assertThrows(IllegalStateException.class, kw::onLoggingImpression);
    }

    @Test
    public void bannerViewFillsTheAdViewAndErrorsReachTheListener() {
        AdView adView = new AdView(this.context, "pid", AdSize.BANNER_HEIGHT_50);
        AdViewImpl impl = new AdViewImpl(adView, this.context, "pid", AdSize.BANNER_HEIGHT_50);
        impl.buildLoadAdConfig().withAdListener(this.listener).build();
        AdViewControllerListener holder = new AdViewControllerListener(impl);
        // A placeholder child that onBannerViewReady must remove, since the AdView is expected to
        // end up holding only the banner.
        adView.addView(new View(this.context));
        View banner = new View(this.context);

        holder.onBannerViewReady(banner);
        assertEquals(1, adView.getChildCount());
        assertSame(banner, adView.getChildAt(0));
        // The banner's layout height follows AdSize.BANNER_HEIGHT_50, giving 50.
        assertEquals(50, banner.getLayoutParams().height);
        // A null banner throws and leaves the earlier banner in place.
        assertThrows(IllegalStateException.class, () -> holder.onBannerViewReady(null));
        assertSame(banner, adView.getChildAt(0));
        holder.onError(InternalAdError.create(AdErrorType.AD_REQUEST_FAILED, null));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("loaded pid", "error 1003"), this.heard);
    }
}
