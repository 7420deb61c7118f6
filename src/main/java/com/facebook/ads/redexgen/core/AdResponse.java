package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.Lx;

/**
 * Base result. The status-only constructor leaves placement and tracking URL null, and AdLoader
 * reports that as an unknown response.
 */
public class AdResponse {
  private final Lx status;
  private final AdQueue placement;
  private final String trackingUrl;

  public AdResponse(Lx status) {
    this(status, null, null);
  }

  public AdResponse(Lx status, AdQueue placement,
      String tUrl) {
    this.status = status;
    this.placement = placement;
    trackingUrl = tUrl;
  }

  public AdQueue getPlacement() {
    return placement;
  }

  public final Lx getStatus() {
    return status;
  }

  public final String getTrackingUrl() {
    return trackingUrl;
  }
}
