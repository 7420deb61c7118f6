package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * A video view that tells when its implementation view is inflated.
 */
public interface ViewImplInflationNotifier {
    /**
     * Accepts null per its annotation; each implementation decides what null means.
     */
    void setViewImplInflationListener(@Nullable ViewImplInflationListener listener);
}
