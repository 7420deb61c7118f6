package com.facebook.ads.redexgen.X;

import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.protocol.AdErrorType;

// A load error inside the SDK: its type and message; toAdError turns it into the public AdError.
public final class LP {
    private final AdErrorType A00;
    private final String A01;

    public LP(AdErrorType type, String message) {
        this.A00 = type;
        // An empty message is replaced by the type's own.
        this.A01 = TextUtils.isEmpty(message) ? type.getDefaultErrorMessage() : message;
    }

    public static AdError A00(LP error) {
        return new AdError(error.A00.getErrorCode(), error.A01);
    }

    public static LP A02(AdErrorType type, String message) {
        return new LP(type, message);
    }

    public static LP A03(LQ e) {
        return new LP(e.A00(), e.getMessage());
    }

    public final AdErrorType A04() {
        return this.A00;
    }

    public final String A05() {
        return this.A01;
    }
}
