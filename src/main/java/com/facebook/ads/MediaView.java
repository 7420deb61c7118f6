package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Holds a native ad's media, or its icon.
 */
public class MediaView extends RelativeLayout {
    /**
     * Sets up the layout only; this view keeps no ad state itself.
     */
    public MediaView(Context context) {
        super(context);
    }
}
