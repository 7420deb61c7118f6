package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A label over an ad that names its placement, for telling ads apart while debugging.
 */
public final class AdReportView extends TextView {
    public AdReportView(Context context, String placementId) {
        super(context);
        setText(placementId);
        setTextColor(Color.WHITE);
        // A black shadow keeps the white text readable over any ad content.
        setShadowLayer(2, 1, 1, Color.BLACK);
        setGravity(Gravity.TOP | Gravity.START);
    }
}
