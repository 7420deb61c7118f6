/*
 * Event bus listener that hides the given LoadingView whenever an AdErrorEvent arrives.
 */
package com.facebook.ads.redexgen.core;

public final class ViewHideListener extends EventListener<AdErrorEvent> {
    public final LoadingView loadingView;

    public ViewHideListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    private final void hide(AdErrorEvent adErrorEvent) {
        // 8 is View.GONE, so the view also stops taking layout space.
        this.loadingView.setVisibility(8);
    }

    @Override
    public final Class<AdErrorEvent> getEventClass() {
        // Selects AdErrorEvent as the event type this listener receives.
        return AdErrorEvent.class;
    }

    @Override
    public final void onEvent(Event event) {
        hide((AdErrorEvent) event);
    }
}
