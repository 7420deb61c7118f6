package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Collections;

// Reports a loaded placement to its tracking URL with the request's token; the answer is not read.
public final class Jy {
    private final Context A00;
    private final String A01;
    private final String A02;

    public Jy(Context context, String token, String trackingUrl) {
        this.A00 = context;
        this.A01 = token;
        this.A02 = trackingUrl;
    }

    public final void A08() {
        byte[] body = new _3U().A05(Collections.singletonMap("token", this.A01)).A07();
        Oo.A06(false, this.A00).A6Y(this.A02, body, new Lm() {
            @Override
            public void A55(_5e response) {
            }

            @Override
            public void A5H(Exception exception) {
            }
        });
    }
}
