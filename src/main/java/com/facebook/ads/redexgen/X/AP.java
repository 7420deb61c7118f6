package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.lang.reflect.Method;

// The device's advertising id and its limit-ad-tracking flag, read (refresh) through the advertising
// id client library when the app ships it; without it the id is empty and tracking unlimited.
public final class AP {
    private static final AP A02 = new AP();
    private volatile String A00 = "";
    private volatile boolean A01;

    public static AP A00() {
        return A02;
    }

    public final String A04() {
        return this.A00;
    }

    public final boolean A05() {
        return this.A01;
    }

    // Blocks on the library's lookup, so it runs off the main thread.
    public static void A06(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Method getId = info.getClass().getMethod("getId");
            Method isLimited = info.getClass().getMethod("isLimitAdTrackingEnabled");
            String id = (String) getId.invoke(info);
            A02.A00 = id == null ? "" : id;
            A02.A01 = (Boolean) isLimited.invoke(info);
        } catch (Throwable e) {
            // No advertising id library or no id: the last values stay.
        }
    }
}
