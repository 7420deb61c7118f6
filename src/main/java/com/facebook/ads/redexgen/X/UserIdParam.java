package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.text.TextUtils;

// A configured user id as a request sends it: null when none is set.
public final class UserIdParam {
    private UserIdParam() {
    }

    @Nullable
    public static String nullIfEmpty(@Nullable String userId) {
        // Both null and "" become null, so callers see a single value meaning no id.
        return TextUtils.isEmpty(userId) ? null : userId;
    }
}
