package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdSuccessResponse;

// Listener of an AdLoader; called on the main thread.
public interface _3Y {
    void A5G(InternalAdError error);

    void A6H(AdSuccessResponse response);
}
