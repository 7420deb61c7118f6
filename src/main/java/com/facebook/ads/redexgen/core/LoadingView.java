/*
 * A video overlay that shows a white, indeterminate progress spinner, 40dp square and centered. It
 * shows itself and subscribes to the video's error events when attached. It unsubscribes and hides
 * itself when detached.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class LoadingView extends VideoContainer {

    /**
     * Kept in one field so the same instance is registered on attach and unregistered on detach.
     */
    private final EventListener<AdErrorEvent> eventListener = new ViewHideListener(this);

    public LoadingView(Context context) {
        this(context, null);
    }

    private LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Unit 1 is COMPLEX_UNIT_DIP; at a density of 2.0, 40dp gives 80 pixels.
        int size = (int) TypedValue.applyDimension(1, 40.0f, getResources().getDisplayMetrics());
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // -1 is opaque white, and SRC_IN tints the spinner drawable with it.
        progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, layoutParams);
    }

    @Override // com.facebook.ads.redexgen.core.VideoContainer
    public final void onAttach() {
        super.onAttach();
        setVisibility(VISIBLE);
        // When no video view is set yet, nothing is registered, and onDetach skips unregistering.
        if (getVideoView() != null) {
            getVideoView().getEventBus().register(this.eventListener);
        }
    }

    @Override // com.facebook.ads.redexgen.core.VideoContainer
    public final void onDetach() {
        if (getVideoView() != null) {
            getVideoView().getEventBus().unregister(this.eventListener);
        }
        setVisibility(GONE);
        super.onDetach();
    }
}
