/*
 * Shows a two-button confirmation dialog. Its title, message and button labels come from
 * ConfigUtils for the given context, and each button's click is forwarded to the caller's
 * listener.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

public final class DialogHelper {
    private DialogHelper() {
    }

    // Without an Activity to host the dialog, the positive action runs directly.
    public static void showConfirmDialog(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, @Nullable Context context) {
        // instanceof is false for null, so a null context also takes the direct path.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setTitle(ConfigUtils.getDialogTitle(context)).setMessage(ConfigUtils.getDialogMessage(context)).setPositiveButton(ConfigUtils.getPositiveButtonText(context), new DialogClickForwarder(positiveListener)).setNegativeButton(ConfigUtils.getNegativeButtonText(context), new DialogClickForwarder(negativeListener)).show();
        } else {
            // The dialog argument here is null and which is 0, so the positive listener must
            // accept a null dialog.
            positiveListener.onClick(null, 0);
        }
    }
}
