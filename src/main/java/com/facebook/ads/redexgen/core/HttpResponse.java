/*
 * Holds one HTTP reply as HttpRequest.execute builds it: the status code, the normal body and a
 * nullable error body, each returned unchanged by its getter.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

public final class HttpResponse {
    private int statusCode;
    @Nullable
    private String errorBody;
    private String body;

    public HttpResponse(int statusCode, String body, @Nullable String errorBody) {
        this.statusCode = statusCode;
        this.body = body;
        this.errorBody = errorBody;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getErrorBody() {
        return this.errorBody;
    }

    public final String getBody() {
        return this.body;
    }
}
