/*
 * Answers questions about the host app and the device: package name, version code and name, app
 * label, installer, carrier, manufacturer, model, target SDK, and whether one permission is held.
 * Most getters query the platform through the application context kept by the constructor, and the
 * package lookups start from getPackageName. Lookups wrapped in try catch any Throwable and report
 * it through SdkEventLogger with a shared decoded tag and code1801. They then return 0 or a fixed
 * fallback string instead of throwing.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
import com.facebook.ads.redexgen.core.LogConstants;

import java.util.Arrays;

public final class DeviceInfoProvider {
    // OS release version
    public static final String OS_VERSION;
    /**
     * Encoded string table read by A00. For example, the logging tag uses its last seven bytes,
     * indexes 50 to 56.
     */
    private static byte[] A01;
    // Application context
    private final Context context;

    static {
        // Fills the table when the class loads, before any method can call A00.
        A01();
        OS_VERSION = Build.VERSION.RELEASE;
    }

    public DeviceInfoProvider(final Context context) {
        // Keeping the application context instead of the given one lets the provider outlive the
        // component that created it.
        this.context = context.getApplicationContext();
    }

    public final int getTargetSdkVersion() {
        return TargetSdk.getVersion(this.context);
    }

    @SuppressLint({"CatchGeneralException"})
    public final int getVersionCode() {
        // Stays 0 when the lookup fails, so 0 also means unknown.
        int versionCode = 0;
        try {
            versionCode = this.context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            SdkEventLogger.logEventSafely(this.context, A00(50, 7, 99), LogConstants.code1801, new EventLogException(e));
        }
        return versionCode;
    }

    @SuppressLint({"CatchGeneralException"})
    public final String getApplicationLabel() {
        try {
            ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(getPackageName(), 0);
            CharSequence applicationLabel = this.context.getPackageManager().getApplicationLabel(applicationInfo);
            // A null or empty label falls through to the same fallback as a failed lookup.
            if (applicationLabel != null && applicationLabel.length() > 0) {
                return applicationLabel.toString();
            }
        } catch (Throwable e) {
            SdkEventLogger.logEventSafely(this.context, A00(50, 7, 99), LogConstants.code1801, new EventLogException(e));
        }
        return A00(57, 0, 119);
    }

    @SuppressLint({"CatchGeneralException"})
    public final String getVersionName() {
        String versionName = null;
        try {
            versionName = this.context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Throwable e) {
            SdkEventLogger.logEventSafely(this.context, A00(50, 7, 99), LogConstants.code1801, new EventLogException(e));
        }
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        return A00(57, 0, 119);
    }

    public final String getPackageName() {
        String packageName;
        // A PendingIntent built from an empty Intent is used only to read which package created
        // it. No intent is sent.
        PendingIntent activity = PendingIntent.getActivity(this.context, 0, new Intent(), 0);
        if (activity == null) {
            packageName = A00(57, 0, 119);
        } else if (Build.VERSION.SDK_INT >= 17) {
            packageName = activity.getCreatorPackage();
        } else {
            packageName = activity.getTargetPackage();
        }
        return packageName;
    }

    public final String getNetworkOperatorName() {
        String operatorName;
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(A00(0, 5, 18));
        // The service may be missing, and the name may be null or empty. Each of these cases gives
        // the fallback.
        if (telephonyManager != null && (operatorName = telephonyManager.getNetworkOperatorName()) != null && operatorName.length() > 0) {
            return operatorName.toString();
        }
        return A00(57, 0, 119).toString();
    }

    public final String getManufacturer() {
        return (Build.MANUFACTURER == null || Build.MANUFACTURER.length() <= 0) ? A00(57, 0, 119).toString() : Build.MANUFACTURER;
    }

    public final String getModel() {
        return (Build.MODEL == null || Build.MODEL.length() <= 0) ? A00(57, 0, 119).toString() : Build.MODEL;
    }

    @SuppressLint({"CatchGeneralException"})
    public final String getInstallerPackageName() {
        String installer = null;
        try {
            String packageName = getPackageName();
            // The installer is looked up for this app's own package. A null or empty answer gives
            // the fallback.
            if (packageName != null && packageName.length() >= 0 && (installer = this.context.getPackageManager().getInstallerPackageName(packageName)) != null && installer.length() > 0) {
                return installer.toString();
            }
        } catch (Throwable e) {
            SdkEventLogger.logEventSafely(this.context, A00(50, 7, 99), LogConstants.code1801, new EventLogException(e));
        }
        return A00(57, 0, 119).toString();
    }

    public final boolean isPermissionGranted() {
        // checkCallingOrSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
        // caller or this app holds the decoded permission.
        if (this.context.checkCallingOrSelfPermission(A00(5, 45, 22)) == 0) {
            return true;
        }
        return false;
    }

    /**
     * start + length must stay within encodedStrings, or copyOfRange throws.
     */
    private static String A00(int start, int length, int xorByte) {
        // Copies bytes start through start + length - 1, then XORs each with xorByte and 64.
        byte[] token = Arrays.copyOfRange(A01, start, start + length);
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) (token[i] ^ xorByte ^ 64);
        }
        return new String(token);
    }

    private static void A01() {
        A01 = new byte[]{
                34, 58, 61, 60, 55, 55, 56, 50, 36, 57, 63, 50, 120, 38, 51, 36,
                59, 63, 37, 37, 63, 57, 56, 120, 20, 31, 24, 18, 9, 23, 21, 21,
                19, 5, 5, 31, 20, 31, 26, 31, 2, 15, 9, 5, 19, 4, 0, 31,
                21, 19, 68, 70, 77, 70, 81, 74, 64
        };
    }
}
