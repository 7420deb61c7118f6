/*
 * Receives AdLoadController's callbacks for one AdViewImpl and turns them into work on its AdView.
 * Click, impression, load and error callbacks become small tasks posted through MainThreadPoster,
 * which reach the app's AdListener through the static getAdViewImpl accessor. onBannerViewReady
 * places the banner view in the AdView, lays it out and, where allowed, adds a debug overlay. The
 * adapter's impression event is passed back to the controller to log.
 */
package com.facebook.ads.redexgen.X;

import android.os.Build;
import android.view.View;

import java.util.Arrays;

public final class AdViewControllerListener extends AdControllerListener {
    /**
     * XOR-masked bytes read by decode; the static initializer fills them before any decode call.
     */
    private static byte[] encodedStrings;
    private View bannerView;
    private AdViewImpl adViewImpl;

    static {
        // Must run before decode is used, since decode copies from encodedStrings.
        initEncodedStrings();
    }

    public AdViewControllerListener(AdViewImpl adViewImpl) {
        this.adViewImpl = adViewImpl;
    }

    /**
     * These static accessors let the posted tasks reach the private fields.
     */
    public static View getBannerView(AdViewControllerListener holder) {
        return holder.bannerView;
    }

    public static AdViewImpl getAdViewImpl(AdViewControllerListener holder) {
        return holder.adViewImpl;
    }

    @Override
    public final void onAdClicked() {
        // Posted rather than run here, so the AdListener callback runs as a separate task through
        // MainThreadPoster.
        MainThreadPoster.post(new AdViewClickedRunnable(this));
    }

    @Override
    public final void onLoggingImpression() {
        MainThreadPoster.post(new AdViewImpressionRunnable(this));
    }

    @Override
    public final void onBannerViewReady(View view) {
        // A null view is rejected: control falls through to the IllegalStateException at the end.
        if (view != null) {
            this.bannerView = view;
            // Clearing first leaves exactly one child in the AdView when a later load replaces an
            // earlier banner.
            this.adViewImpl.getAdView().removeAllViews();
            this.adViewImpl.getAdView().addView(this.bannerView);
            // Only a BannerWebView gets a viewability checker; attach stores it on the view, where
            // BannerWebView.onDraw and the overlay read it.
            if (this.bannerView instanceof BannerWebView) {
                BannerViewabilityChecker.attach(this.adViewImpl.getContext(), this.bannerView, this.adViewImpl.getMinViewablePercent());
            }
            // The loaded callback is posted as its own task instead of being called inline.
            MainThreadPoster.post(new AdViewLoadedRunnable(this));
            this.adViewImpl.layoutAdView(this.adViewImpl.getAdView(), this.bannerView);
            // getOverlay exists only from API 18, and SdkConfigFlags.isDebugOverlayEnabled must also allow it for this context.
            if (Build.VERSION.SDK_INT >= 18 && SdkConfigFlags.isDebugOverlayEnabled(this.adViewImpl.getAdView().getContext())) {
                BannerDebugOverlay overlay = new BannerDebugOverlay();
                this.adViewImpl.setDebugOverlay(overlay);
                overlay.setPlacementId(this.adViewImpl.getPlacementId());
                overlay.setPackageName(this.adViewImpl.getAdView().getContext().getPackageName());
                // The ad id is read only when both getController() and its getLoadedAd() are non-null.
                if (this.adViewImpl.getController() != null && this.adViewImpl.getController().getLoadedAd() != null) {
                    overlay.setAdId(this.adViewImpl.getController().getLoadedAd().getId());
                }
                if (this.bannerView instanceof BannerWebView) {
                    overlay.setViewabilityChecker(((BannerWebView) this.bannerView).getViewabilityChecker());
                }
                this.bannerView.setOnLongClickListener(new DebugOverlayToggle(this, overlay));
                // The overlay draws over the view, and the long-press listener set above toggles it.
                this.bannerView.getOverlay().add(overlay);
            }
            return;
        }
        // Reached only when view is null; the message comes from the masked byte table.
        throw new IllegalStateException(decode(0, 26, 58));
    }

    @Override
    public final void onAdapterEvent(AdapterEvent event) {
        // The event argument is ignored. logImpression runs only when getController() is non-null.
        if (this.adViewImpl.getController() != null) {
            // BannerWebView reports its first viewable draw through onAdapterEvent, so the
            // controller's impression is logged from here.
            this.adViewImpl.getController().logImpression();
        }
    }

    @Override
    public final void onError(InternalAdError adError) {
        // AdViewErrorRunnable converts the internal error for the public listener when it runs.
        MainThreadPoster.post(new AdViewErrorRunnable(this, adError));
    }

    // Decodes a string stored XOR-masked in the byte table.
    private static String decode(int offset, int length, int key) {
        // offset must lie inside encodedStrings; copyOfRange pads with zero bytes if offset +
        // length runs past the end.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with the key argument and a fixed mask; applying the same two
            // masks again restores it.
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x5e);
        }
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{39, 5, 10, 10, 11, 16, 68, 20, 22, 1, 23, 1, 10, 16, 68, 10, 17, 8, 8, 68, 5, 0, 50, 13, 1, 19};
    }
}
