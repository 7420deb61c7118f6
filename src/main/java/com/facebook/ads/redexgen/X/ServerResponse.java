package com.facebook.ads.redexgen.X;

// A response as the HttpClients client hands it to an HttpPostCallback callback.
public interface ServerResponse {
    // The response body
    String getBody();
}
