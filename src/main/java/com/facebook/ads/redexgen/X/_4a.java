package com.facebook.ads.redexgen.X;

// An HTTP error status from the Oo client; getResponse gives the response that carried it.
public class _4a extends Exception {
    private final _5e A00;

    public _4a(String message, _5e response) {
        super(message);
        this.A00 = response;
    }

    public final _5e A00() {
        return this.A00;
    }
}
