package com.facebook.ads.redexgen.X;

// An HTTP error status from MP; getResponse gives the response that carried it.
public class Ma extends Exception {
    private final Mb A00;

    public Ma(String message, Mb response) {
        super(message);
        this.A00 = response;
    }

    public final Mb A00() {
        return this.A00;
    }
}
