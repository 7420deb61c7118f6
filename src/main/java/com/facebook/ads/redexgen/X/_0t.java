package com.facebook.ads.redexgen.X;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * The disk cache for downloaded files: loadBitmap gives the file as a bitmap, loadFileUrl its local
 * path (downloading when needed), getLoadedFileUrl the path of a file this cache has already loaded.
 */
public interface _0t {
    _0v<Bitmap> A6u(_0z request, boolean decode);

    @Nullable
    String A6v(_0z request);

    @Nullable
    String A6w(_0z request);
}
