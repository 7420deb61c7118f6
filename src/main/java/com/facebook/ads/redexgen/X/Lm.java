package com.facebook.ads.redexgen.X;

// Callback for the result of a request
public interface Lm {

    // Handle a success
    void A55(_5e response);

    // Handle a failure
    void A5H(Exception exception);
}
