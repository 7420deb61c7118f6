package com.facebook.ads.redexgen.X;

import android.content.Context;

// A setup step of JS; the call is its only trace in the tree, so it holds no work of its own.
public final class K8 {
    private K8() {
    }

    public static void A02(Context context) {
    }
}
