package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdView2;

import java.util.concurrent.Executor;

// Makes the performance config loader.
public final class _0S {
    private static final _0S A00 = new _0S();

    public static _0S A00() {
        return A00;
    }

    public final AdView2 A01(_5d client, String url, RequestParamsSource params, Executor executor) {
        return new AdView2(client, url, params, executor);
    }
}
