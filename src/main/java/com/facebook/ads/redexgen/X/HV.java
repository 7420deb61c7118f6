package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.ads.redexgen.core.VideoView;
import com.facebook.ads.redexgen.core.VideoViewPlugin;

import java.io.InputStream;
import java.net.URL;

/**
 * A video's poster image, laid over the video; the image is fetched off the main thread and the
 * callback hears whether it loaded.
 */
public final class HV extends ImageView implements VideoViewPlugin {
    public HV(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public final void setImage(@Nullable String url, _2d callback) {
        if (url == null) {
            setImageDrawable(null);
            callback.A5P(false);
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap loaded = bitmap;
            MC.A00(() -> {
                setImageBitmap(loaded);
                callback.A5P(loaded != null);
            });
        }).start();
    }

    @Override
    public final void attach(VideoView videoView) {
    }

    @Override
    public final void detach(VideoView videoView) {
    }
}
