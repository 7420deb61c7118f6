package com.facebook.ads.redexgen.X;

// Callback for the result of a request
public abstract class HttpRequestCallback {
    // Handle a success
    public abstract void onSuccess(HttpPostResponse response);

    // Handle a failure
    public void onFailure(Exception e) {
        // By default a failure is only printed; subclasses override this to report it.
        e.printStackTrace();
    }
}
