package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ActionState;

public final class Kq extends _2b {
    public final Kt A00;

    public Kq(Kt videoRenderer) {
        this.A00 = videoRenderer;
    }

    @Override // com.facebook.ads.redexgen.X._2b
    public final void A02() {
        // Does nothing until Kt has found a VideoView child.
        if (Kt.A03(this.A00) == null) {
            return;
        }
        // A set pausedWhenHidden means this pass clears both flags without calling accessPerformAction.
        if (Kt.A0L(this.A00)) {
            Kt.A0P(this.A00, false);
            Kt.A0O(this.A00, false);
            return;
        }
        if (Kt.A0M(this.A00) || Kt.A0N(this.A00)) {
            Kt.A0H(this.A00, ActionState.AUTO_STARTED);
        }
        Kt.A0P(this.A00, false);
        Kt.A0O(this.A00, false);
    }

    @Override // com.facebook.ads.redexgen.X._2b
    public final void A00() {
        if (Kt.A03(this.A00) == null) {
            return;
        }
        Kt.A03(this.A00).pause(false);
    }
}
