package com.facebook.ads.redexgen.X;

// One HTTP response: its status code and body text.
public final class Mb implements _5e {
    private final int A00;
    private final String A01;

    public Mb(int status, String body) {
        this.A00 = status;
        this.A01 = body;
    }

    public final int A00() {
        return this.A00;
    }

    public final String A01() {
        return this.A01;
    }

    @Override
    public final String A3H() {
        return this.A01;
    }
}
