/*
 * Holds a Context, an enabled flag and the ApplicationInfo read at construction, and exposes them
 * to collectors through static accessors. Each create method returns a new collector bound to this
 * factory, and all of them write into the shared maps it inherits.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class InfoCollectorFactory extends DeviceInfoCollector {
    private final ApplicationInfo applicationInfo;
    private final Context context;
    private final boolean enabled;

    public InfoCollectorFactory(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        // ApplicationInfo is read once here, so the context must be non-null and later runs see
        // this snapshot.
        this.applicationInfo = context.getApplicationInfo();
    }

    public static Context getContext(InfoCollectorFactory factory) {
        return factory.context;
    }

    public static ApplicationInfo getApplicationInfo(InfoCollectorFactory factory) {
        return factory.applicationInfo;
    }

    /**
     * Only ContextCheckCollector reads this flag in the code here.
     */
    public static boolean isEnabled(InfoCollectorFactory factory) {
        return factory.enabled;
    }

    @SuppressLint("BadMethodUse-java.lang.System.currentTimeMillis")
    public final ThrowingRunnable createAppInfoCollector() {
        return new AppInfoCollector(this);
    }

    public final ThrowingRunnable createContextCheckCollector() {
        return new ContextCheckCollector(this);
    }

    public final ThrowingRunnable createDeviceIdCollector() {
        return new DeviceIdCollector(this);
    }
}
