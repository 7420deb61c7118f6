/*
 * Collects string parameters in insertion order and turns them into key=value pairs joined by '&'.
 * Both sides are URL-encoded as UTF-8, and the body is returned as UTF-8 bytes. A later addAll
 * overwrites an earlier value for the same key but keeps that key's original position.
 */
package com.facebook.ads.redexgen.X;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

// Builds a form-encoded request body from string parameters.
public final class FormBodyBuilder {
    /**
     * The LinkedHashMap keeps insertion order, so the body lists parameters in the order they were
     * first added.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    // Null keys and values are left out.
    public final FormBodyBuilder addAll(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public final byte[] build() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                // The separator goes only between pairs, so an empty builder yields an empty
                // array. For example, {a=1, b=x y} becomes "a=1&b=x+y".
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8. Wrapping the exception as unchecked means
            // build needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
