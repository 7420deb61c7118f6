package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.text.TextUtils;

// A configured user id as a request sends it: null when none is set.
public final class OD {
    private OD() {
    }

    @Nullable
    public static String A01(@Nullable String userId) {
        return TextUtils.isEmpty(userId) ? null : userId;
    }
}
