package com.facebook.ads.redexgen.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The screen's metrics, read once, and small view helpers.
 */
public final class DeviceDisplay {
    /**
     * Taken from the system resources when the class loads, and density is copied from it then, so
     * density never changes afterward.
     */
    public static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    public static final float density = metrics.density;

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Any background, even a transparent one, also makes a ViewGroup call its own onDraw.
     */
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void hideView(View view) {
        // GONE also takes the view out of layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
