/*
 * Immutable pair of an HTTP status code and the response body. getBodyText and the ServerResponse
 * method getBody return the same string.
 */
package com.facebook.ads.redexgen.X;

// One HTTP response: its status code and body text.
public final class HttpPostResponse implements ServerResponse {
    private final int status;
    private final String body;

    public HttpPostResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getBodyText() {
        return this.body;
    }

    @Override
    public final String getBody() {
        return this.body;
    }
}
