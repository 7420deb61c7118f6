/*
 * Click listener for an OverlayView's label. When the view has a video view, it parses the
 * overlay's title as a Uri, posts it as a UriEvent on the video view's event bus, and opens any
 * action that ActionFactory builds for it.
 */
package com.facebook.ads.redexgen.core;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;

public final class ClickHandler implements View.OnClickListener {

    public final OverlayView owner;

    public ClickHandler(OverlayView overlayView) {
        owner = overlayView;
    }

    @Override
    public final void onClick(View view) {
        if (OverlayView.videoViewOf(owner) != null) {
            Uri uri = Uri.parse(OverlayView.getTitle(owner));
            OverlayView.videoViewFor(owner).getEventBus().post(new UriEvent(uri));
            ActionHandler action = ActionFactory.create(
                owner.getContext(),
                OverlayView.getReportSender(owner),
                OverlayView.getClickUrl(owner),
                uri,
                new HashMap()
            );
            if (action != null) {
                action.open();
            }
        }
    }
}
