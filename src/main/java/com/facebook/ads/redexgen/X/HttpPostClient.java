package com.facebook.ads.redexgen.X;

// Sends a POST body to a URL off the calling thread and reports the result to an HttpPostCallback.
public interface HttpPostClient {
    /**
     * Returns without the result; the outcome reaches callback instead.
     */
    void post(String url, byte[] body, HttpPostCallback callback);
}
