package com.facebook.ads.redexgen.X;

// A response as the Oo client hands it to an HttpPostCallback callback.
public interface _5e {
    // The response body
    String A3H();
}
