package com.facebook.ads.redexgen.X;

import android.content.Context;

// A setup step of JS; the call is its only trace in the tree, so it holds no work of its own.
public final class NQ {
    private NQ() {
    }

    public static void A03(Context context) {
    }
}
