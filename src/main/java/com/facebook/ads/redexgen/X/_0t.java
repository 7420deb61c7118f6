package com.facebook.ads.redexgen.X;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * The disk cache for downloaded files: A6u gives the file as a bitmap, A6v its local path
 * (downloading when needed), A6w the path of a file this cache has already loaded.
 */
public interface _0t {
    _0v<Bitmap> A6u(_0z request, boolean z);

    @Nullable
    String A6v(_0z request);

    @Nullable
    String A6w(_0z request);
}
