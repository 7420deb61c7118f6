package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.webkit.CookieManager;

import com.facebook.ads.redexgen.core.AdQueue;

import java.util.concurrent.Executor;

// Writes the cookies that a placement's config set (PlacementConfig) to storage, off the calling thread.
public final class CookieFlusher {
    private CookieFlusher() {
    }

    public static void flushCookies(Context context, Executor executor, AdQueue placement) {
        // A placement with no config queues no task at all.
        if (placement.getConfig() == null) {
            return;
        }
        // The flush runs on the given executor, so this method returns before the cookies are
        // written.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CookieManager.getInstance().flush();
                } catch (Exception e) {
                    // No WebView in this process: nothing was stored.
                }
            }
        });
    }
}
