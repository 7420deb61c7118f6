package com.facebook.ads.redexgen.X;

// A response as the Oo client hands it to an Lm callback.
public interface _5e {
    // The response body
    String A3H();
}
