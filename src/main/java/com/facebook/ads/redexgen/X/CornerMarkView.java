package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.facebook.ads.redexgen.core.VideoView;
import com.facebook.ads.redexgen.core.VideoViewPlugin;

/**
 * The corner mark laid over a native ad's video: a small solid square.
 */
public final class CornerMarkView extends View implements VideoViewPlugin {
    public CornerMarkView(Context context) {
        super(context);
        // Alpha 160 of 255 gives black at about 63 percent opacity.
        setBackgroundColor(Color.argb(160, 0, 0, 0));
    }

    @Override
    public final void attach(VideoView videoView) {
    }

    @Override
    public final void detach(VideoView videoView) {
    }
}
