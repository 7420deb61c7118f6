/*
 * Forwards each touch to AdsRuntime.dispatchTouch with a null activity, so SdkConfig.isAllowed
 * receives null; the installer field is never read.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

public final class TouchForwarder implements TouchListener {
    public final WindowCallbackInstaller installer;

    public TouchForwarder(WindowCallbackInstaller installer) {
        this.installer = installer;
    }

    @Override // com.facebook.ads.redexgen.core.TouchListener
    public final void onTouch(MotionEvent event) {
        AdsRuntime.dispatchTouch(null, event);
    }
}
