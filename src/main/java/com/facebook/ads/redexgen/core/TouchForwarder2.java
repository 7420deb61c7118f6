package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

public final class TouchForwarder2 implements TouchListener {

    public final WindowCallbackInstaller2 installer;

    public TouchForwarder2(WindowCallbackInstaller2 installer) {
        this.installer = installer;
    }

    @Override // com.facebook.ads.redexgen.core.TouchListener
    public final void onTouch(MotionEvent motionEvent) {
        AdSdkInitializer.onTouchEvent(null, motionEvent);
    }
}
