package com.facebook.ads.redexgen.X;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.redexgen.core.ActionState;

public final class Kp implements View.OnTouchListener {
    public final Kt A00;

    public Kp(Kt owner) {
        this.A00 = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so only a finished tap starts the video. Every event is consumed either
        // way.
        if (Kt.A03(this.A00) != null && motionEvent.getAction() == 1) {
            Kt.A03(this.A00).performAction(ActionState.USER_STARTED);
            return true;
        }
        return true;
    }
}
