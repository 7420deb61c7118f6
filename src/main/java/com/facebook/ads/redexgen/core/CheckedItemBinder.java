package com.facebook.ads.redexgen.core;

public final class CheckedItemBinder extends ItemBinder {
    public final ChoiceDialogController controller;

    public CheckedItemBinder(ChoiceDialogController controller) {
        this.controller = controller;
    }

    private final void markChecked(SizedBuffer event) {
        ChoiceDialogController.getToggleButton(this.controller).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        // The event must be a SizedBuffer, or the cast throws. Any bound event checks the
        // controller's check box.
        markChecked((SizedBuffer) event);
    }
}
