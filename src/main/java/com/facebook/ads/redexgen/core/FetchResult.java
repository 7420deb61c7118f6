package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.LP;

/**
 * The loader checks response before error, so a set response wins.
 */
public final class FetchResult {
  @Nullable public AdSuccessResponse response;
  @Nullable public LP error;
}
