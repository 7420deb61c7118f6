package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.ToggleButton;

/**
 * The play/pause control. Checked means the video is not playing, so the control offers "Play";
 * unchecked offers "Pause". The placeholder art is a solid box whose colour tells the two apart.
 */
public final class ToggleCheckBox extends ToggleButton {
    private static final int PLAY_COLOR = 0xFF2E7D32;
    private static final int PAUSE_COLOR = 0xFF424242;

    public ToggleCheckBox(Context context) {
        super(context);
        setTextOn("Play");
        setTextOff("Pause");
        setTextColor(0xFFFFFFFF);
        setTextSize(8.0f);
        setPadding(0, 0, 0, 0);
        // Calls setChecked with the current state so the background colour matches that state from
        // the start.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The colour follows every state change, including toggles made by a click.
        setBackgroundColor(checked ? PLAY_COLOR : PAUSE_COLOR);
    }
}
