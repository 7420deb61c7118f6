package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.redexgen.core.SdkConfig;

// The SDK's config flags, read from the settings store on every call; an unset key gives the
// default written here.
public final class K0 {
    private K0() {
    }

    private static boolean A00(Context context, String key, boolean defaultValue) {
        return SdkConfig.getInstance(context).getBoolean(key, defaultValue);
    }

    // Whether BaseTask and the other catching wrappers rethrow what they catch; no context, so it
    // follows the build type.
    public static boolean A0k() {
        return AdInternalSettings.isDebugBuild();
    }

    public static boolean A08(Context context) {
        return A00(context, "k0_a08", false);
    }

    public static int A0J(Context context) {
        return SdkConfig.getInstance(context).getInt("k0_a0j", 1);
    }

    public static boolean A0t(Context context) {
        return A00(context, "k0_a0t", false);
    }

    public static boolean A11(Context context) {
        return A00(context, "k0_a11", false);
    }

    public static boolean A12(Context context) {
        return A00(context, "k0_a12", false);
    }

    public static boolean A16(Context context) {
        return A00(context, "k0_a16", false);
    }

    public static boolean A1F(Context context) {
        return A00(context, "k0_a1f", false);
    }

    public static boolean A1G(Context context) {
        return A00(context, "k0_a1g", false);
    }

    public static boolean A1U(Context context) {
        return A00(context, "k0_a1u", false);
    }

    public static boolean A1V(Context context) {
        return A00(context, "k0_a1v", false);
    }

    public static boolean A1e(Context context) {
        return A00(context, "k0_a1e", false);
    }

    public static boolean A1p(Context context) {
        return A00(context, "k0_a1p", false);
    }

    // The user id that prefetch requests send; none by default.
    public static String A0P(Context context) {
        return SdkConfig.getInstance(context).getString("k0_a0p", null);
    }

    // Records of the last loaded placement in the settings store.
    public static Placement A0Z(Context context) {
        return new Placement(context);
    }

    public static final class Placement {
        private final Context A00;

        private Placement(Context context) {
            this.A00 = context.getApplicationContext();
        }

        // The id that SdkConfig.getPlacement reads back.
        public final void A28(String placementId) {
            this.A00.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                    .putString("placement_id", placementId).apply();
        }
    }
}
