package com.facebook.ads.redexgen.core;

/**
 * Forces the toggle button to checked on every seek event. The event's contents are not read.
 */
public final class CheckedStateListener extends CheckedEventHandler {
    public final ChoiceDialogController controller;

    public CheckedStateListener(ChoiceDialogController controller) {
        this.controller = controller;
    }

    private void onCheckedEvent(CheckedEvent event) {
        ChoiceDialogController.getToggleButton(this.controller).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        onCheckedEvent((CheckedEvent) event);
    }
}
