package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.internal.settings.AdInternalSettings;

/**
 * The view shown in place of an ad that failed to render: the error in debug builds, else an
 * empty view that takes no space.
 */
public final class RenderErrorView {
    public static View create(Context context, Throwable error) {
        if (AdInternalSettings.isDebugBuild()) {
            TextView view = new TextView(context);
            view.setTextColor(Color.RED);
            // String.valueOf gives "null" for a null error, so a null Throwable does not throw
            // here.
            view.setText(String.valueOf(error));
            return view;
        }
        View view = new View(context);
        // GONE, not INVISIBLE, so the view takes no layout space.
        view.setVisibility(View.GONE);
        return view;
    }
}
