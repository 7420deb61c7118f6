/*
 * A null wrapper is a no-op. Otherwise each supported entry of the bundle is written under its own
 * key to the SharedPreferences file named SdkConfig.PREFS_NAME, replacing any value already stored
 * there. All the writes go in one editor, so they are committed together.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

/**
 * Copies the settings an app hands to init into the settings store (SdkConfig); values of other
 * types than int, long, boolean and String are skipped.
 */
public final class BundleLoader {
    private BundleLoader() {
    }

    public static void loadBundle(Context context, @Nullable MultithreadedBundleWrapper bundleWrapper) {
        if (bundleWrapper == null) {
            return;
        }
        Bundle bundle = bundleWrapper.getBundle();
        // The application context ties the store to the app, not to whichever component called.
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(SdkConfig.PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (String key : bundle.keySet()) {
            // A null value fails every instanceof check, so it is skipped like any value of an
            // unsupported type.
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
