/*
 * Loads a banner AdView with a bid taken from the AdServerStandIn's adResponse. It checks that the
 * bid alone completes the load: onAdLoaded receives the view itself, onError is never called, and
 * the server counts zero requests.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class BidLoadTest {
    @Test
    public void bannerWithBidLoadsWithoutRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServerStandIn server = new AdServerStandIn();
        // Points the SDK at this server so that any request the load did make would show up in
        // requestCount.
        AdSettings.setAdServerUrl(server.url());
        final AtomicReference<Ad> loaded = new AtomicReference<>();
        final AtomicReference<AdError> failed = new AtomicReference<>();
        AdView view = new AdView(app, "bid-banner", AdSize.BANNER_HEIGHT_50);
        view.loadAd(view.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                failed.set(adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded.set(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).withBid(server.adResponse("bid-banner")).build());
        // Waits up to ten seconds for either callback, running main-looper tasks on each pass;
        // stopping at the first callback keeps a failure from waiting out the whole ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (loaded.get() == null && failed.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
        assertNull(failed.get());
        assertSame(view, loaded.get());
        assertEquals(0, server.requestCount());
    }
}
