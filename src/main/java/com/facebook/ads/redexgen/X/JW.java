package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Adapts Jm and Jg to IW: A3I may return null, while A3i needs a context.
 */
public final class JW implements IW {
    @Override // com.facebook.ads.redexgen.X.IW
    @Nullable
    public final Map<String, String> A3I() {
        return Jm.A01();
    }

    @Override // com.facebook.ads.redexgen.X.IW
    public final Map<String, String> A3i(Context context) {
        return Jg.A01(context);
    }
}
