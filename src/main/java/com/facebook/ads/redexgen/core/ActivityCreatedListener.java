/*
 * Single-method callback taking an activity and a Bundle; WindowCallbackInstaller implements it to
 * wrap window callbacks.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCreatedListener {
    void onActivityCreated(Activity activity, Bundle bundle);
}
