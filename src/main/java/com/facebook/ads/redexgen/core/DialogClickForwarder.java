/*
 * Wraps a dialog click listener and passes each click, with its dialog and button index, to the
 * wrapped listener without changing either value.
 */
package com.facebook.ads.redexgen.core;

import android.content.DialogInterface;

public final class DialogClickForwarder implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public DialogClickForwarder(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onClick(dialog, which);
    }
}
