/*
 * Forwards touch events to AdSdkInitializer.onTouchEvent, passing null as the first argument.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

public final class InitializerTouchForwarder implements TouchListener {

    public final InitializerWindowCallbackInstaller installer;

    public InitializerTouchForwarder(InitializerWindowCallbackInstaller installer) {
        this.installer = installer;
    }

    @Override // com.facebook.ads.redexgen.core.TouchListener
    public final void onTouch(MotionEvent motionEvent) {
        AdSdkInitializer.onTouchEvent(null, motionEvent);
    }
}
