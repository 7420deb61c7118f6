package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdErrorType;

/**
 * The parts a full-screen format shares: its context and session, and the controller made by the
 * format's factory. That one object is the controller of the show-on-load mode, the listener that
 * reports to the app, and the tracker stopped with the show-on-load ad.
 */
public abstract class AdBaseAdapter {
    /**
     * The setting that turns on the show-on-load mode.
     */
    public static final String SHOW_ON_LOAD_KEY = "interstitial_show_on_load";

    protected final Context context;
    protected final AdSession session = new AdSession();
    protected final InterstitialAdController controller;
    protected final InterstitialAdapterListener adListener;
    protected final InterstitialAdController tracker;

    public AdBaseAdapter(Context context, InterstitialAdController controller) {
        this.context = context;
        this.controller = controller;
        this.adListener = controller;
        this.tracker = controller;
    }

    /**
     * Logs the error under code and tells the app.
     */
    protected final void notifyError(int code, AdErrorType type, String message) {
        logEvent(code, message);
        // The ad argument is null. The error code comes from type, and the message is the same
        // text that was logged.
        this.adListener.onInterstitialError(null, new AdError(type.getErrorCode(), message));
    }

    protected final boolean checkConfig(Context context) {
        // Off unless the setting is explicitly true.
        return SdkConfig.getInstance(context).getBoolean(SHOW_ON_LOAD_KEY, false);
    }

    /**
     * The controller's ad is already cached: the app hears it as loaded.
     */
    protected final void onCached() {
        // State is set before the callback, so a listener that reads the session already sees
        // LOADED.
        this.session.setState(AdState.LOADED);
        this.adListener.onInterstitialAdLoaded(null);
    }

    protected final void logEvent(int code, Object extra) {
        // extra becomes the exception's message; null turns into the text "null".
        SdkEventLogger.logEvent(this.context, getClass().getSimpleName(), code, new EventLogException(String.valueOf(extra)));
    }

    public final void destroy() {
        // destroy is final; subclasses hook in through onDestroy.
        onDestroy();
    }

    /**
     * No-op by default; subclasses override what they need.
     */
    public void onLoad() {
    }

    public void onDestroy() {
    }
}
