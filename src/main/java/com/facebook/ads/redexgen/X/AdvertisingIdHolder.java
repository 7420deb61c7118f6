package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.lang.reflect.Method;

// The device's advertising id and its limit-ad-tracking flag, read (refresh) through the advertising
// id client library when the app ships it; without it the id is empty and tracking unlimited.
public final class AdvertisingIdHolder {
    private static final AdvertisingIdHolder INSTANCE = new AdvertisingIdHolder();
    /**
     * Starts empty and not limited. Both fields are volatile so readers on other threads see what
     * refresh writes.
     */
    private volatile String advertisingId = "";
    private volatile boolean limitAdTrackingEnabled;

    public static AdvertisingIdHolder getInstance() {
        return INSTANCE;
    }

    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final boolean isLimitAdTrackingEnabled() {
        return this.limitAdTrackingEnabled;
    }

    // Blocks on the library's lookup, so it runs off the main thread.
    public static void refresh(Context context) {
        try {
            // The class is found by name at runtime, so the SDK works without the library present.
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            Method getId = info.getClass().getMethod("getId");
            Method isLimited = info.getClass().getMethod("isLimitAdTrackingEnabled");
            String id = (String) getId.invoke(info);
            // A null id is stored as the empty string.
            INSTANCE.advertisingId = id == null ? "" : id;
            // The id is written before the flag, so a reader in between can see the new id with
            // the old flag. A null Boolean fails to unbox and leaves the flag as it was.
            INSTANCE.limitAdTrackingEnabled = (Boolean) isLimited.invoke(info);
        } catch (Throwable e) {
            // No advertising id library or no id: the last values stay.
        }
    }
}
