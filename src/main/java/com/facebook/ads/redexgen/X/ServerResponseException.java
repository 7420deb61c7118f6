package com.facebook.ads.redexgen.X;

// An HTTP error status from the HttpClients client; getResponse gives the response that carried it.
public class ServerResponseException extends Exception {
    private final ServerResponse response;

    /**
     * The response is stored as given, null included, so callers of getResponse should check it
     * before reading the body.
     */
    public ServerResponseException(String message, ServerResponse response) {
        super(message);
        this.response = response;
    }

    public final ServerResponse getResponse() {
        return this.response;
    }
}
