package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.AdResponseStatus;

/**
 * Always status AdResponseStatus.A02, the status for which AdLoader's switch casts back to this type.
 */
public final class AdSuccessResponse extends AdResponse {

  public AdSuccessResponse(AdQueue placement, String trackingUrl) {
    super(AdResponseStatus.A02, placement, trackingUrl);
  }
}
