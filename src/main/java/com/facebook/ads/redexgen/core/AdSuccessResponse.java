package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.Lx;

/**
 * Always status Lx.A02, the status for which AdLoader's switch casts back to this type.
 */
public final class AdSuccessResponse extends AdResponse {

  public AdSuccessResponse(AdQueue placement, String trackingUrl) {
    super(Lx.A02, placement, trackingUrl);
  }
}
