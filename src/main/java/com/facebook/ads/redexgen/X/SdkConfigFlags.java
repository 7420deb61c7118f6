package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.redexgen.core.SdkConfig;

// The SDK's config flags, read from the settings store on every call; an unset key gives the
// default written here.
public final class SdkConfigFlags {
    private SdkConfigFlags() {
    }

    /**
     * Looks the key up in SdkConfig on every call. Nothing is cached here, so each call sees the
     * store's current value.
     */
    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SdkConfig.getInstance(context).getBoolean(key, defaultValue);
    }

    // Whether BaseTask and the other catching wrappers rethrow what they catch; no context, so it
    // follows the build type.
    public static boolean shouldRethrow() {
        return AdInternalSettings.isDebugBuild();
    }

    /**
     * Read once in SdkInitializer.setUp to enable AZ. It is false when the key is unset.
     */
    public static boolean A08(Context context) {
        return getBoolean(context, "k0_a08", false);
    }

    /**
     * Defaults to 1 when the key is unset.
     */
    public static int getDownloadAttempts(Context context) {
        return SdkConfig.getInstance(context).getInt("k0_a0j", 1);
    }

    public static boolean A0t(Context context) {
        return getBoolean(context, "k0_a0t", false);
    }

    public static boolean isCrashHandlerEnabled(Context context) {
        return getBoolean(context, "k0_a11", false);
    }

    public static boolean isDebugOverlayEnabled(Context context) {
        return getBoolean(context, "k0_a12", false);
    }

    public static boolean isOneShotClientEnabled(Context context) {
        return getBoolean(context, "k0_a16", false);
    }

    public static boolean isPrefetchClientEnabled(Context context) {
        return getBoolean(context, "k0_a1f", false);
    }

    public static boolean isPrefetchEnabled(Context context) {
        return getBoolean(context, "k0_a1g", false);
    }

    /**
     * Gates preInitialize; while false, that call does nothing.
     */
    public static boolean A1U(Context context) {
        return getBoolean(context, "k0_a1u", false);
    }

    /**
     * Gates A07; while false, that call does nothing.
     */
    public static boolean A1V(Context context) {
        return getBoolean(context, "k0_a1v", false);
    }

    public static boolean shouldReloadConfigOnLoad(Context context) {
        return getBoolean(context, "k0_a1e", false);
    }

    public static boolean isPerformanceConfigEnabled(Context context) {
        return getBoolean(context, "k0_a1p", false);
    }

    // The user id that prefetch requests send; none by default.
    public static String getPrefetchUserId(Context context) {
        return SdkConfig.getInstance(context).getString("k0_a0p", null);
    }

    // Records of the last loaded placement in the settings store.
    public static Placement getPlacement(Context context) {
        return new Placement(context);
    }

    /**
     * Holds only the application context, so keeping a Placement does not keep an activity alive.
     */
    public static final class Placement {
        private final Context context;

        private Placement(Context context) {
            this.context = context.getApplicationContext();
        }

        // The id that SdkConfig.getPlacement reads back.
        public final void setPlacementId(String placementId) {
            // Mode 0 is MODE_PRIVATE. apply() updates memory at once but writes to disk
            // asynchronously.
            this.context.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                    .putString("placement_id", placementId).apply();
        }
    }
}
