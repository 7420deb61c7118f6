package com.facebook.ads.redexgen.X;

import android.view.View;

public final class _9w implements View.OnLongClickListener {

    public final _9z A00;

    public final SK A01;

    public _9w(_9z holder, SK overlay) {
        this.A00 = holder;
        this.A01 = overlay;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (_9z.A00(this.A00) != null) {
            // The bounds are reset to the view's current size on every long press, before the
            // toggle.
            this.A01.setBounds(0, 0, _9z.A00(this.A00).getWidth(), _9z.A00(this.A00).getHeight());
            this.A01.A0D(!this.A01.A0E());
        }
        // Returning true consumes the long press.
        return true;
    }
}
