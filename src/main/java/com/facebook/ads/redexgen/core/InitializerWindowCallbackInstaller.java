/*
 * Wraps each newly created activity's window callback in a WrappedWindowCallback so its touches
 * reach an InitializerTouchForwarder.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public final class InitializerWindowCallbackInstaller implements ActivityCreatedListener {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Activities with no window or no callback are left untouched.
        Window.Callback callback = activity.getWindow() != null ? activity.getWindow().getCallback() : null;
        if (callback != null) {
            // Wraps the existing window callback so touch events are forwarded
            WrappedWindowCallback wrappedWindowCallback = new WrappedWindowCallback(callback, activity);
            // setTouchListener is static, so each created activity replaces the listener shared by
            // all wrappers.
            WrappedWindowCallback.setTouchListener(new InitializerTouchForwarder(this));
            activity.getWindow().setCallback(wrappedWindowCallback);
        }
    }
}
