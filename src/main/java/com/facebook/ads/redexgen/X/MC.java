package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread.
 */
public final class MC {
    private static final Handler A00 = new Handler(Looper.getMainLooper());

    public static void A00(Runnable runnable) {
        A00.post(runnable);
    }
}
