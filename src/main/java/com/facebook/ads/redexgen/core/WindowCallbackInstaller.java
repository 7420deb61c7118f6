/*
 * For each activity it receives, wraps the window's existing callback in a WrappedWindowCallback
 * so touches reach AdsRuntime; a missing window or callback leaves the activity as it was.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public final class WindowCallbackInstaller implements ActivityCreatedListener {
    @Override // com.facebook.ads.redexgen.core.ActivityCreatedListener
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Window.Callback wrapped;
        if (activity.getWindow() != null) {
            wrapped = activity.getWindow().getCallback();
        } else {
            wrapped = null;
        }
        if (wrapped != null) {
            WrappedWindowCallback wrappedCallback = new WrappedWindowCallback(wrapped, activity);
            // setTouchListener is static, so each activity replaces the shared listener with a new
            // TouchForwarder.
            WrappedWindowCallback.setTouchListener(new TouchForwarder(this));
            activity.getWindow().setCallback(wrappedCallback);
        }
    }
}
