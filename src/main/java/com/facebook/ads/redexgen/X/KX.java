package com.facebook.ads.redexgen.X;

import android.view.View;

public final class KX implements View.OnAttachStateChangeListener {
    public final KW A01;
    public final KV A00;
    public KX(KW reporter,
              KV event) {
        this.A01 = reporter;
        this.A00 = event;
    }
    /**
     * Reports the stored action every time the view is attached; detaching reports nothing.
     */
    @Override
    public final void onViewAttachedToWindow(View attached) {
        A01.A02(A00, null);
    }

    @Override
    public final void onViewDetachedFromWindow(View detached) {
    }
}
