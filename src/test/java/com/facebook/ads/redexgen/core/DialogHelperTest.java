package com.facebook.ads.redexgen.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final List<String> calls = new ArrayList<>();

    private DialogInterface.OnClickListener record(String name) {
        return (dialog, which) -> this.calls.add(name + (dialog == null ? ":null:" : ":dialog:") + which);
    }

    @Test
    public void withoutAnActivityThePositiveActionRunsAtOnce() {
        DialogHelper.showConfirmDialog(record("yes"), record("no"), RuntimeEnvironment.getApplication());
        assertEquals(List.of("yes:null:0"), this.calls);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anActivityAsksFirstAndThePositiveButtonReachesItsListener() {
        DialogHelper.showConfirmDialog(record("yes"), record("no"), Robolectric.setupActivity(Activity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(this.calls.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("yes:dialog:-1"), this.calls);
    }
}
