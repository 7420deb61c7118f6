/*
 * Holds a parsed response's status with an optional placement and tracking URL; the fields are
 * final, and the two subclasses fix the status for success and error.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.AdResponseStatus;

public class AdResponse {
  private final AdResponseStatus status;
  private final AdQueue placement;
  private final String trackingUrl;

  /**
   * Used for the empty or unrecognised body cases, leaving placement and tracking URL null.
   */
  public AdResponse(AdResponseStatus status) {
    this(status, null, null);
  }

  public AdResponse(AdResponseStatus status, AdQueue placement,
      String tUrl) {
    this.status = status;
    this.placement = placement;
    trackingUrl = tUrl;
  }

  public AdQueue getPlacement() {
    return placement;
  }

  public final AdResponseStatus getStatus() {
    return status;
  }

  public final String getTrackingUrl() {
    return trackingUrl;
  }
}
