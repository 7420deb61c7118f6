/*
 * Sends one form-encoded POST to trackingUrl through a client from HttpClients.newClient(false,
 * context); nothing is cached, so each call to send posts again.
 */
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
        // The body has exactly one field, named token, holding the value given at construction.
        byte[] body = new FormBodyBuilder().addAll(Collections.singletonMap("token", this.token)).build();
        HttpClients.newClient(false, this.context).post(this.trackingUrl, body, new HttpPostCallback() {
            // Both callbacks are empty, so a failed post is neither retried nor reported, and send
            // returns before the post completes.
            @Override
            public void onSuccess(ServerResponse response) {
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }
}
