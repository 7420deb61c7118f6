/*
 * Overlay placed in a VideoContainer that shows the label and count in an OutlinedTextView, for
 * example "Ad 5" for label "Ad" and count 5. On attach it registers a VideoEventListener for
 * progress ticks on the video's event bus and sets an OverlayClickListener on the label; on detach
 * it removes both. The static accessors expose the private state to other classes. The triggered
 * flag starts false and is not changed in this class.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoOverlayView extends VideoContainer {
    private final EventListener<ProgressTickEvent> listener = new VideoEventListener(this);
    private final int count;
    private final String label;
    private final String detail;
    private final AtomicBoolean triggered;
    private final OutlinedTextView labelView;

    public static int getCount(VideoOverlayView view) {
        return view.count;
    }

    /**
     * This accessor and the next three all return getVideoView().
     */
    public static VideoView getVideoViewOf(VideoOverlayView view) {
        return view.getVideoView();
    }

    public static VideoView videoViewOf(VideoOverlayView view) {
        return view.getVideoView();
    }

    public static VideoView playerViewOf(VideoOverlayView view) {
        return view.getVideoView();
    }

    public static VideoView currentVideoViewOf(VideoOverlayView view) {
        return view.getVideoView();
    }

    public static OutlinedTextView getLabelView(VideoOverlayView view) {
        return view.labelView;
    }

    public static String getLabel(VideoOverlayView view) {
        return view.label;
    }

    public static String getDetail(VideoOverlayView view) {
        return view.detail;
    }

    public static AtomicBoolean getTriggeredFlag(VideoOverlayView view) {
        return view.triggered;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        // Without a video view no listener is registered, but the click listener is still set.
        if (getVideoView() != null) {
            getVideoView().getEventBus().register(this.listener);
        }
        this.labelView.setOnClickListener(new OverlayClickListener(this));
    }

    @Override
    public final void onDetach() {
        // Both removals happen only when a video view exists.
        if (getVideoView() != null) {
            this.labelView.setOnClickListener(null);
            getVideoView().getEventBus().unregister(this.listener);
        }
        super.onDetach();
    }

    public VideoOverlayView(Context context, int count, String label, String detail) {
        super(context);
        this.count = count;
        this.label = label;
        this.detail = detail;
        this.triggered = new AtomicBoolean(false);
        this.labelView = new OutlinedTextView(context);
        this.labelView.setText(this.label + " " + count);
        // -2 is LayoutParams.WRAP_CONTENT, so the label sizes itself to its text and padding.
        addView(this.labelView, new RelativeLayout.LayoutParams(-2, -2));
    }
}
