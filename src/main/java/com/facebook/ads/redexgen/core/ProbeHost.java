/*
 * Holds the Context, PackageManager, PackageInfo and StateSource that the package-level probes
 * read. It hands out a fresh ThrowingRunnable for each probe type, bound to this host. Probes
 * reach the shared objects through the static accessors and write results back through the
 * inherited putValue and putStringValue. All fields are final and set in the constructor, so every
 * probe from one host sees the same objects. The PackageInfo lookup runs once, up front; if it
 * fails, probes see null and no retry happens.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.ads.redexgen.X.WifiEnabledProbe;
import com.facebook.ads.redexgen.X.SystemFeaturesProbe;
import com.facebook.ads.redexgen.X.BooleanStateProbe;
import com.facebook.ads.redexgen.X.SingleFeatureProbe;

import javax.annotation.Nullable;

public final class ProbeHost extends DeviceInfoCollector {
    private final Context context;
    /**
     * Null when fetchPackageInfo failed, so anything that reads getPackageInfo must handle null.
     */
    @Nullable
    private final PackageInfo packageInfo;
    private final PackageManager packageManager;
    private final StateSource stateSource;

    public ProbeHost(final Context context, final StateSource stateSource) {
        this.context = context;
        // This must be assigned before fetchPackageInfo runs, because that method reads
        // this.packageManager. In the other order, the NullPointerException would be caught and
        // logged, and packageInfo would silently stay null.
        this.packageManager = context.getPackageManager();
        this.packageInfo = fetchPackageInfo(context);
        this.stateSource = stateSource;
    }

    public static Context getContext(final ProbeHost probeHost) {
        return probeHost.context;
    }

    /**
     * Asks for GET_PERMISSIONS so the returned info includes the permission lists. Any failure
     * goes to ErrorLogger and null is returned, so the constructor never throws from this
     * lookup.
     */
    @Nullable
    @SuppressLint("CatchGeneralException")
    private PackageInfo fetchPackageInfo(final Context context) {
        try {
            return this.packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (final Throwable ex) {
            ErrorLogger.logError(ex);
        }
        return null;
    }

    /**
     * Returns the field as is, so the result can be null.
     */
    public static PackageInfo getPackageInfo(final ProbeHost probeHost) {
        return probeHost.packageInfo;
    }

    public static PackageManager getPackageManager(final ProbeHost probeHost) {
        return probeHost.packageManager;
    }

    /**
     * ProbeHost only stores the StateSource and hands it out through this accessor; it never calls
     * the StateSource itself.
     */
    public static StateSource getStateSource(final ProbeHost probeHost) {
        return probeHost.stateSource;
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createSignatureProbe() {
        // Each factory call builds a new probe and nothing is cached. Calling a factory twice
        // yields two independent probes that share this host.
        return new SignatureProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createInstalledPackagesProbe() {
        return new InstalledPackagesProbe(this);
    }

    public final ThrowingRunnable createInstallerPackageProbe() {
        return new InstallerPackageProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createApkPathProbe() {
        return new ApkPathProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createLaunchIntentProbe() {
        return new LaunchIntentProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createApkSizeProbe() {
        return new ApkSizeProbe(this);
    }

    public final ThrowingRunnable createVersionNameProbe() {
        return new VersionNameProbe(this);
    }

    public final ThrowingRunnable createPlatformFeatureProbe() {
        // Like the other factories, this only constructs the probe. No query runs until the caller
        // invokes run.
        return new PlatformFeatureProbe(this);
    }

    public final ThrowingRunnable createFeatureProbe() {
        return new SingleFeatureProbe(this);
    }

    public final ThrowingRunnable createBooleanStateProbe() {
        return new BooleanStateProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createApplicationLabelProbe() {
        return new ApplicationLabelProbe(this);
    }

    public final ThrowingRunnable createVersionCodeProbe() {
        return new VersionCodeProbe(this);
    }

    public final ThrowingRunnable createTargetSdkProbe() {
        return new TargetSdkProbe(this);
    }

    @SuppressLint("CatchGeneralException")
    public final ThrowingRunnable createDataDirectoryProbe() {
        return new DataDirectoryProbe(this);
    }

    public final ThrowingRunnable createFirstInstallTimeProbe() {
        return new FirstInstallTimeProbe(this);
    }

    public final ThrowingRunnable createLastUpdateTimeProbe() {
        return new LastUpdateTimeProbe(this);
    }

    public final ThrowingRunnable createRequestedPermissionsProbe() {
        return new RequestedPermissionsProbe(this);
    }

    public final ThrowingRunnable createDebuggableProbe() {
        return new DebuggableProbe(this);
    }

    public final ThrowingRunnable createPackageNameProbe() {
        return new PackageNameProbe(this);
    }

    public final ThrowingRunnable createSystemFeaturesProbe() {
        return new SystemFeaturesProbe(this);
    }

    public final ThrowingRunnable createProcessNameProbe() {
        return new ProcessNameProbe(this);
    }

    public final ThrowingRunnable createWifiEnabledProbe() {
        return new WifiEnabledProbe(this);
    }
}
