package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view for an ad's own labels.
 */
public final class AdTextView extends TextView {
    /**
     * Behaves exactly as a plain TextView built with this context.
     */
    public AdTextView(Context context) {
        super(context);
    }
}
