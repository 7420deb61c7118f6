package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Locale;

/**
 * A touch detail that AdSdkInitializer's config records, switched on in the SdkConfig store under
 * "touch_" plus the lower-case name. Each is off unless set.
 */
public enum AdFeatureFlag {
    TOUCH_DOWN,
    TOUCH_UP,
    TOUCH_MOVE,
    TOUCH_CANCEL,
    PRESSURE,
    TOUCH_SIZE,
    COORDINATES,
    TIMESTAMPS,
    POINTER_COUNT,
    TOOL_TYPE,
    ORIENTATION,
    EDGE_FLAGS;

    public final boolean isEnabled(Context context) {
        // Locale.US keeps keys stable, e.g. TOOL_TYPE reads touch_tool_type. Renaming a constant
        // changes its key.
        return SdkConfig.getInstance(context).getBoolean("touch_" + name().toLowerCase(Locale.US), false);
    }
}
