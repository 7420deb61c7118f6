package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.redexgen.X.SdkInitializer;

/**
 * The app's entry to the SDK: initialize starts it, and the listener hears the result on the main
 * thread.
 */
public final class AudienceNetworkAds {
    // The init source of an app's own call; a repeated call from it is answered at once.
    private static final int INIT_SOURCE_APP = 1;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context, InitListener initListener) {
        // Every call from here passes the same source, so after the first start, later calls are
        // answered without starting again.
        SdkInitializer.initialize(context, null, initListener, INIT_SOURCE_APP);
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
