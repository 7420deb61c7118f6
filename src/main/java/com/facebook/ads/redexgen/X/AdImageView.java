package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.ads.redexgen.core.BitmapCache;
import com.facebook.ads.redexgen.core.VideoView;
import com.facebook.ads.redexgen.core.VideoViewPlugin;

/**
 * An ad's image, from the images that its load cached; laid over a video, it is the video's
 * poster. The callback hears whether it loaded.
 */
public final class AdImageView extends ImageView implements VideoViewPlugin {
    public AdImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public final void setImage(@Nullable String url, ImageLoadCallback callback) {
        // The image comes only from BitmapCache, so a URL that is not cached gives null. A null
        // URL skips the cache and clears the view.
        Bitmap bitmap = url == null ? null : BitmapCache.getInstance(getContext()).getBitmapForUrl(url, -1, -1, null);
        setImageBitmap(bitmap);
        // Called on the calling thread after the bitmap is set, even when nothing loaded.
        callback.onImageLoaded(bitmap != null);
    }

    /**
     * Attaching to or detaching from a video does nothing; the view only shows its bitmap.
     */
    @Override
    public final void attach(VideoView videoView) {
    }

    @Override
    public final void detach(VideoView videoView) {
    }
}
