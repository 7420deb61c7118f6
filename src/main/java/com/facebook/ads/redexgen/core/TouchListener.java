/*
 * Single callback for one MotionEvent; TouchForwarder implements it.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent motionEvent);
}
