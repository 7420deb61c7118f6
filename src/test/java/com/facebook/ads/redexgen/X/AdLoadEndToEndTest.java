/*
 * Runs a full native ad load against the AdServerStandIn, whose answer points the image and icon
 * at PNGs served by a FileServerStandIn. It then renders the ad with NativeAdView and checks that
 * both media views show the 16-pixel-wide image without fetching it again. setUp and tearDown give
 * each test its own ad server and point AdSettings at it, and awaitHeard pumps the main looper
 * until a callback arrives.
 */
package com.facebook.ads.redexgen.X;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.AdServerStandIn;
import stubs.FileServerStandIn;

/**
 * The native graphics mode set below makes the PNG encode and decode for real, so the width check
 * can see 16.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            // Error entries carry both the code and the message, so a failed load shows its cause
            // in the assertion output.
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

    /**
     * Waits up to ten seconds for the first callback, then idles once more so that callbacks
     * posted just after it, such as loaded after media, are delivered too.
     */
    private void awaitHeard() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (this.heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void nativeAdFromTheServerIsLoadedAndItsViewsShowItsCachedImages() throws Exception {
        FileServerStandIn files = new FileServerStandIn();
        Bitmap image = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Both names serve the same bytes; the file server records each request, and the final
        // count relies on that.
        files.put("ad.png", png.toByteArray());
        files.put("icon.png", png.toByteArray());
        // The next ad answer carries the two file URLs under InternalNativeAd's image and icon
        // keys.
        this.server.answerNext(this.server.adResponse("native-1", new JSONObject()
                .put(InternalNativeAd.KEY_IMAGE, files.url("ad.png")).put(InternalNativeAd.KEY_ICON, files.url("icon.png"))));
        NativeAd ad = new NativeAd(this.context, "native-1");
        ad.setAdListener(this.listener);
        ad.loadAd();
        awaitHeard();
        assertEquals(List.of("media", "loaded"), this.heard);
        // Confirms that the load reached the server with this placement.
        assertEquals("native-1", this.server.lastPlacementId());
        View rendered = NativeAdView.render(this.context, ad, NativeAdView.Type.HEIGHT_300);
        // The media view, then the icon view, each showing the image that the load cached: the
        // render fetches nothing.
        for (View view : ((NativeTemplateLayout) ((ViewGroup) rendered).getChildAt(0)).getViewsForInteraction().subList(0, 2)) {
            ImageView shown = (ImageView) ((MediaView) view).getChildAt(0);
            assertEquals(16, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        }
        // Two requests, one per file, all made during the load.
        assertEquals(2, files.requests().size());
        files.stop();
    }
}
