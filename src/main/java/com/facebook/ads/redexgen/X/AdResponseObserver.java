package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

// Told of each ad-server response (onAdResponse) and, with none, at setup (update); does nothing with either.
public final class AdResponseObserver {
    private AdResponseObserver() {
    }

    public static void update(Context context, @Nullable String response) {
    }

    /**
     * Passes through to update unchanged, so both entry points stay equivalent.
     */
    public static void onAdResponse(Context context, String response) {
        update(context, response);
    }
}
