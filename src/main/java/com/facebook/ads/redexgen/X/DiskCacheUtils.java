package com.facebook.ads.redexgen.X;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.BitmapDecoder;

import java.io.Closeable;
import java.io.IOException;

/**
 * File helpers of the disk cache.
 */
public final class DiskCacheUtils {
    private DiskCacheUtils() {
    }

    /**
     * Decodes the file, scaled down towards width x height when scaling is on and both are set.
     */
    @Nullable
    public static Bitmap decodeBitmap(String path, int width, int height, boolean scale) {
        // A width or height of 0 or -1, the DiskCacheRequest default, decodes at full size.
        if (scale && width > 0 && height > 0) {
            return BitmapDecoder.decodeScaledFile(path, width, height);
        }
        return BitmapFactory.decodeFile(path);
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                // Only an IOException from close is swallowed. Other exceptions propagate.
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
