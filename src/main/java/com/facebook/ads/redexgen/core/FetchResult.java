/*
 * Fetcher answer; AdLoader uses response first, then error, else loads normally.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.InternalAdError;

public final class FetchResult {
  @Nullable public AdSuccessResponse response;
  @Nullable public InternalAdError error;
}
