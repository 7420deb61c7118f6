package com.facebook.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedAdListener;
import com.facebook.ads.redexgen.core.AdSdkInitializer;
import com.facebook.ads.redexgen.core.AdsRuntime;
import com.facebook.ads.redexgen.core.ErrorLogger;
import com.facebook.ads.redexgen.core.MessengerClient;

/**
 * The example app: one screen that starts the SDK and shows, line by line, what came back. Each
 * further call (an ad format or a job that the SDK's start does not make, against the stand-ins in
 * stubs/) is one method here that adds its own line through show().
 */
public class ExampleActivity extends Activity implements AudienceNetworkAds.InitListener {
    private LinearLayout screen;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is one vertical list: the status text is child 0, then each ad's view in the
        // order its load was called. ExampleRun finds views by these positions, so the order of
        // adds matters.
        this.screen = new LinearLayout(this);
        this.screen.setOrientation(LinearLayout.VERTICAL);
        this.status = new TextView(this);
        this.screen.addView(this.status);
        setContentView(this.screen);
        // The result arrives later through onInitialized on the main thread; the activity itself
        // is the listener.
        AudienceNetworkAds.initialize(this, this);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // Always the first status line; the run waits for it before doing anything else.
        show("init: " + (result.isSuccess() ? "success" : "failed"));
    }

    public void loadBanner(String placementId) {
        // The banner is added to the screen before its load, so the ad view the SDK places inside
        // it is counted by getChildCount() in onAdLoaded.
        AdView banner = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        this.screen.addView(banner);
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(new Shown("banner") {
            @Override
            public void onAdLoaded(Ad ad) {
                show("banner: loaded, " + banner.getChildCount() + " ad view in the AdView");
            }
        }).build());
    }

    public void loadNative(String placementId) {
        NativeAd nativeAd = new NativeAd(this, placementId);
        nativeAd.setAdListener(new Shown("native") {
            @Override
            public void onAdLoaded(Ad ad) {
                // The view is rendered only once the ad has loaded, because the render reads the
                // loaded ad's data.
                showRendered("native", nativeAd.getAdvertiserName(),
                        NativeAdView.render(ExampleActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300));
            }
        });
        nativeAd.loadAd();
    }

    public void loadNativeBanner(String placementId) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, placementId);
        nativeBannerAd.setAdListener(new Shown("native banner") {
            @Override
            public void onAdLoaded(Ad ad) {
                showRendered("native banner", nativeBannerAd.getAdvertiserName(), NativeBannerAdView.render(
                        ExampleActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /** A full-screen ad, shown once loaded; with reward data, a rewarded video. */
    public void loadInterstitial(String placementId, boolean rewarded) {
        InterstitialAd ad = new InterstitialAd(this, placementId);
        // One listener object serves both kinds of load; the format name only sets the prefix of
        // its lines.
        Played listener = new Played(rewarded ? "rewarded" : "interstitial") {
            @Override
            public void onAdLoaded(Ad loaded) {
                // The ad is shown as soon as it loads, and the line records what show() returned.
                show(this.format + ": loaded, show() " + ad.show());
            }
        };
        InterstitialAd.InterstitialLoadAdConfig config = ad.buildLoadAdConfig().withAdListener(listener);
        // Only a rewarded load gets the rewarded listener and reward data; both kinds of load get
        // the same ad listener.
        ad.loadAd(rewarded ? config.withRewardedAdListener(listener).withRewardData(new RewardData()) : config);
    }

    public void loadInstream(String placementId) {
        InstreamVideoAdView view = new InstreamVideoAdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        this.screen.addView(view);
        view.loadAd(view.buildLoadAdConfig().withAdListener(new Played("instream") {
            @Override
            public void onAdLoaded(Ad ad) {
                show("instream: loaded, show() " + view.show());
            }
        }).build());
    }

    /** Touch signals, if the settings sample them in: started, then one signal is reported. */
    public void reportSignal() {
        // Initialization comes first, so this works even when called on its own; the signal is
        // reported after it, with the application context.
        AdSdkInitializer.initialize(getApplicationContext());
        AdSdkInitializer.reportSignal(getApplicationContext(), "example", "signal");
    }

    /** The sensor session, started by a delivered event with an accepted result. */
    public void deliver(String sdkEvent) {
        AdsRuntime.deliver(getApplicationContext(), sdkEvent);
    }

    /** A touch on this screen, handed to the sensor session as the SDK's window hook hands it. */
    public void touch(float x, float y) {
        // Down time, event time and meta state are all 0; a single ACTION_DOWN at (x, y).
        AdsRuntime.dispatchTouch(this, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Touch capture started again, then an error inside the SDK. */
    public void failAfterTouchCapture() {
        // Initialization runs again first, so the error comes after touch capture has started.
        AdSdkInitializer.initialize(getApplicationContext());
        ErrorLogger.logError(new IllegalStateException("example error"));
    }

    /** Hands a bundle to the bound messenger service. */
    public void ping() {
        new MessengerClient(getApplicationContext(), "example", "ping").bind();
    }

    private void showRendered(String format, String advertiser, View view) {
        this.screen.addView(view);
        // The height is read after addView, from the layout params the render gave the view.
        show(format + ": loaded \"" + advertiser + "\", rendered " + view.getLayoutParams().height + " dp high");
    }

    public void show(String line) {
        // Every line ends with "\n", so n lines split with limit -1 into n + 1 parts. awaitLines
        // counts lines this way.
        this.status.append(line + "\n");
    }

    public CharSequence getStatus() {
        return this.status.getText();
    }

    /** Shows an ad's error as its line; the other callbacks show nothing. */
    private abstract class Shown implements NativeAdListener {
        final String format;

        Shown(String format) {
            this.format = format;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // For example: "native: error 2002 Cache error".
            show(this.format + ": error " + adError.getErrorCode() + " " + adError.getErrorMessage());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /** Also shows what an ad that plays (interstitial, rewarded or instream) tells its listener. */
    private abstract class Played extends Shown
            implements InterstitialAdListener, RewardedAdListener, InstreamVideoAdListener {
        Played(String format) {
            super(format);
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            show(this.format + ": displayed");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            show(this.format + ": dismissed");
        }

        @Override
        public void onRewardedAdCompleted() {
            show(this.format + ": completed");
        }

        @Override
        public void onRewardedAdServerSucceeded() {
            show(this.format + ": reward granted");
        }

        @Override
        public void onRewardedAdServerFailed() {
            show(this.format + ": reward refused");
        }

        @Override
        public void onAdVideoStarted(Ad ad) {
            show(this.format + ": started");
        }

        @Override
        public void onAdVideoEnded(Ad ad) {
            show(this.format + ": ended");
        }
    }
}
