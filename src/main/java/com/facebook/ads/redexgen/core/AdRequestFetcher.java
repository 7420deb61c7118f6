/*
 * Hook that AdLoader consults before a network request; a FetchResult can end the load early.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.AdRequestSettings;

import java.util.Map;

public interface AdRequestFetcher {
  void provideHttpsParams(AdLoader adLoader,
      Map<String, String> headers);

  FetchResult fetch(AdLoader adLoader, AdRequestSettings adRequestParams);
}
