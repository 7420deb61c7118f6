package com.facebook.ads.redexgen.X;

// Callback for the result of a request
public interface HttpPostCallback {

    // Handle a success
    void onSuccess(ServerResponse response);

    // Handle a failure
    void onFailure(Exception exception);
}
