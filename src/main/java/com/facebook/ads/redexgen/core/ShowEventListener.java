package com.facebook.ads.redexgen.core;

import android.view.View;

/**
 * Shows the tap overlay once the video view goes idle with a new source.
 */
public final class ShowEventListener extends EventListener<AdLoadEvent> {
    public final VideoTapOverlay overlay;

    public ShowEventListener(VideoTapOverlay videoTapOverlay) {
        this.overlay = videoTapOverlay;
    }

    @Override
    public final Class<AdLoadEvent> getEventClass() {
        return AdLoadEvent.class;
    }

    @Override
    public final void onEvent(Event event) {
        // The event's contents are ignored. Every AdLoadEvent shows the overlay, even when it is
        // already visible.
        this.overlay.setVisibility(View.VISIBLE);
    }
}
