package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdErrorType;

// Checked error of a known type; LP.A03 reports it.
public final class LQ extends Exception {
    private final AdErrorType A00;

    public LQ(AdErrorType type, String message) {
        super(message);
        this.A00 = type;
    }

    public final AdErrorType A00() {
        return this.A00;
    }
}
