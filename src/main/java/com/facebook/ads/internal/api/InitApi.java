package com.facebook.ads.internal.api;

import android.content.Context;

/**
 * The SDK start as the public classes reach it.
 */
public interface InitApi {
    /**
     * Installs the SDK's crash handler once, when its setting allows.
     */
    void maybeAttachCrashListener(Context context);
}
