package com.facebook.ads.redexgen.X;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.redexgen.core.ActionState;

public final class Kp implements View.OnTouchListener {
    public final Kt A00;

    public Kp(Kt videoRenderer) {
        this.A00 = videoRenderer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a finished tap starts the video. Every event is consumed either way.
        if (Kt.A03(this.A00) != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Kt.A03(this.A00).performAction(ActionState.USER_STARTED);
            return true;
        }
        return true;
    }
}
