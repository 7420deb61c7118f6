package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Collections;

// Reports a loaded placement to its tracking URL with the request's token; the answer is not read.
public final class PlacementLoadReporter {
    private final Context context;
    private final String token;
    private final String trackingUrl;

    public PlacementLoadReporter(Context context, String token, String trackingUrl) {
        this.context = context;
        this.token = token;
        this.trackingUrl = trackingUrl;
    }

    public final void send() {
        byte[] body = new _3U().A05(Collections.singletonMap("token", this.token)).A07();
        Oo.A06(false, this.context).A6Y(this.trackingUrl, body, new HttpPostCallback() {
            @Override
            public void onSuccess(_5e response) {
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }
}
