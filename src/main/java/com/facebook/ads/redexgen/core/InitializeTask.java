/*
 * Initializes the SDK for a context in order: it sets up the ad components and loads the settings
 * bundle unless the initialized flag is already set. It then always completes initialization and
 * starts periodic log flushing with the interval from the settings. Last, it reports a result to
 * the listener if one was given. A failure during setup is reported, not propagated, so the
 * finishing steps still run.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.redexgen.X.SdkInitializer;

import java.util.Arrays;

public final class InitializeTask extends BaseTask {
    public final Context context;
    public final AudienceNetworkAds.InitListener initListener;
    public final MultithreadedBundleWrapper bundleWrapper;
    public InitializeTask(Context context, MultithreadedBundleWrapper bundleWrapper,
                          AudienceNetworkAds.InitListener listener){
        this.context = context;
        this.bundleWrapper = bundleWrapper;
        this.initListener = listener;
    }
    @Override
    public final void runTask() {
        try {
            AdComponents.initialize(context);
            // The bundle is loaded only while the initialized flag is still false, so a run after
            // initialization has completed skips the reload.
            if (!SdkInitializer.getInitializedFlag().get()) {
                BundleLoader.loadBundle(context, this.bundleWrapper);
            }
        } catch (Throwable t) {
            // Catching Throwable, which includes Errors, keeps the finishing steps below reachable
            // even when setup fails.
            SdkEventLogger.reportError(t);
        }
        // This sits outside the try, so it runs whether or not setup threw. The listener below
        // likewise receives a result whose isSuccess is true in both cases.
        SdkInitializer.finishInitialization(this.context);
        PeriodicLogFlusher.start(SdkSettings.getLogFlushInterval(this.context));
        // The listener is optional, and a null listener means no notification is sent.
        if (this.initListener != null) {
            SdkInitializer.notifyInitListener(this.initListener, new InitResultImpl(true, unpackString(0, 29, 72)));
        }
    }
    private static byte[] packedBytes;
    static {
        packedBytes = new byte[]{-83, -66, -59, 122, -51, -49, -67, -67, -65, -51, -51, -64, -49, -58, -58, -45, 122, -61, -56, -61, -50, -61, -69, -58, -61, -44, -65, -66, 123};
    }
    // Decodes an obfuscated string from packedBytes.
    private static String unpackString(int start, int length, int key){
        byte[] src = Arrays.copyOfRange(packedBytes, start, start + length);
        char raw;
        for(int i = 0; i < src.length; ++i) {
            raw = (char)src[i];
            // Each byte of the copied slice is shifted down by the key plus 18.
            raw = (char)(raw - key - 18);
            src[i] = (byte)raw;
        }
        return new String(src);}
}
