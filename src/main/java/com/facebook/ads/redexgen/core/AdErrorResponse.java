package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.AdResponseStatus;

/**
 * Always status AdResponseStatus.A03 with a null tracking URL; the placement is null when only the error fields
 * could be read.
 */
public final class AdErrorResponse extends AdResponse {
  private final int errorCode;
  private final String errorMessage;
  
  public AdErrorResponse(String message, int code, AdQueue placement) {
    super(AdResponseStatus.A03, placement, null);
    errorCode = code;
    errorMessage = message;
  }

  public final int getErrorCode() {
    return errorCode;
  }

  public final String getErrorMessage() {
    return errorMessage;
  }
}
