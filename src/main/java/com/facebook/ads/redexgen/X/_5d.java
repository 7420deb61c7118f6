package com.facebook.ads.redexgen.X;

// Sends a POST body to a URL off the calling thread and reports the result to an HttpPostCallback.
public interface _5d {
    void A6Y(String url, byte[] body, HttpPostCallback callback);
}
