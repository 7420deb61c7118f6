/*
 * Event that carries a view and the MotionEvent received for it, both fixed at construction. Only
 * the motion event is exposed through a getter.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEvent extends Event {
    private final View view;
    private final MotionEvent event;

    public TouchEvent(View view, MotionEvent event) {
        this.view = view;
        this.event = event;
    }

    public MotionEvent getEvent() {
        return this.event;
    }
}
