package com.facebook.ads.redexgen.X;

import android.content.Context;

// The request header value made from the device facts (JE) for JV. Nothing in the tree shows its
// format, so it stays empty.
public final class Jr {
    private Jr() {
    }

    public static String A06(JE deviceInfo, Context context, boolean isFirstInSession) {
        return "";
    }
}
