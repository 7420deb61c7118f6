package com.facebook.ads.redexgen.X;

// An HTTP error status from UrlConnectionPostClient; getResponse gives the response that carried it.
public class HttpPostException extends Exception {
    /**
     * Kept so handlers can read the status and body of the failed response.
     */
    private final HttpPostResponse response;

    public HttpPostException(String message, HttpPostResponse response) {
        super(message);
        this.response = response;
    }

    public final HttpPostResponse getResponse() {
        return this.response;
    }
}
