package com.facebook.ads.redexgen.X;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

// Builds a form-encoded request body from string parameters.
public final class _3U {
    private final Map<String, String> A00 = new LinkedHashMap<>();

    // Null keys and values are left out.
    public final _3U A05(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.A00.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public final byte[] A07() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : this.A00.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
