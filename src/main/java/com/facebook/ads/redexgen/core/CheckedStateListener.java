package com.facebook.ads.redexgen.core;

/**
 * Forces the toggle button to checked on every checked event. The event's contents are not read.
 */
public final class CheckedStateListener extends CheckedEventHandler {
    public final ChoiceDialogController controller;

    public CheckedStateListener(ChoiceDialogController choiceDialogController) {
        this.controller = choiceDialogController;
    }

    private void onCheckedEvent(CheckedEvent checkedEvent) {
        ChoiceDialogController.getToggleButton(this.controller).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        onCheckedEvent((CheckedEvent) event);
    }
}
