package com.facebook.ads.redexgen.X;

import android.view.MotionEvent;
import android.view.View;

public final class Ko implements View.OnTouchListener {
    public final Kt A00;

    public Ko(Kt videoRenderer) {
        this.A00 = videoRenderer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch, so the renderer never handles taps itself.
        return true;
    }
}
