package com.facebook.ads.redexgen.X;

import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.api.NativeComponentTagApi;

/**
 * Implements NativeComponentTagApi by handing both arguments on to NativeComponentTagger, but only
 * when neither is null.
 */
public final class NativeComponentTagImpl implements NativeComponentTagApi {
  @Override
  public final void tagView(View view, NativeAdBase.NativeComponentTag nativeComponentTag) {
    // A null view or tag makes this a no-op, so NativeComponentTagger.tagView never receives null.
    if (view != null && nativeComponentTag != null) {
      NativeComponentTagger.tagView(view, nativeComponentTag);
    }
  }
}
