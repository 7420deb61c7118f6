package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdSuccessResponse;

// Listener of an AdLoader; called on the main thread.
public interface AdLoaderListener {
    /**
     * AdLoadController passes this error to its listener unchanged.
     */
    void onLoadError(InternalAdError error);

    /**
     * AdLoadController reports an empty placement here as an error.
     */
    void onLoadSuccess(AdSuccessResponse response);
}
