package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.Session;

// The first step of every init call: fixes the process session (once per process).
public final class SessionInitializer {
    private SessionInitializer() {
    }

    public static void initialize(Context context) {
        Session.initSession();
    }
}
