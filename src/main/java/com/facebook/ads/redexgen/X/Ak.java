package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

// Told of each ad-server response (onAdResponse) and, with none, at setup (update); does nothing with either.
public final class Ak {
    private Ak() {
    }

    public static void A04(Context context, @Nullable String response) {
    }

    public static void A05(Context context, String response) {
        A04(context, response);
    }
}
