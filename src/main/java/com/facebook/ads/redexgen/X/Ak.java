package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

// Told of each ad-server response (A05) and, with none, at setup (A04); the calls are its only
// trace in the tree, so it holds no work of its own.
public final class Ak {
    private Ak() {
    }

    public static void A04(Context context, @Nullable String response) {
    }

    public static void A05(Context context, String response) {
        A04(context, response);
    }
}
