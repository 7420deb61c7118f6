/*
 * Touch handler for the AdChoicesView. A press on a collapsed view starts the expand animation,
 * and a press on an expanded view opens its link through LinkOpener.
 */
package com.facebook.ads.redexgen.core;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class ClickOrExpandListener implements View.OnTouchListener {
    public final AdChoicesView adChoicesView;

    public ClickOrExpandListener(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = true;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (AdChoicesView.isExpanded(this.adChoicesView)) {
                // TextUtils.isEmpty is true for both null and zero-length, so neither case opens
                // anything; the link extra travels with the parsed Uri.
                if (!TextUtils.isEmpty(AdChoicesView.getLinkUrl(this.adChoicesView))) {
                    LinkOpener.openUri(new LinkOpener(), this.adChoicesView.getContext(), Uri.parse(AdChoicesView.getLinkUrl(this.adChoicesView)), AdChoicesView.getLinkExtra(this.adChoicesView));
                }
            } else {
                AdChoicesView.expand(this.adChoicesView);
            }
        }
        // Only ACTION_DOWN is reported as consumed; returning false for any other action leaves
        // that action unconsumed.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            consumed = false;
        }
        return consumed;
    }
}
