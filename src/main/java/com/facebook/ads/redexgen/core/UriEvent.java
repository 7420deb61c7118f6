package com.facebook.ads.redexgen.core;

import android.net.Uri;

/**
 * Posted when a link over the video is clicked.
 */
public final class UriEvent extends Event {
    private final Uri uri;

    public UriEvent(Uri uri) {
        this.uri = uri;
    }
}
