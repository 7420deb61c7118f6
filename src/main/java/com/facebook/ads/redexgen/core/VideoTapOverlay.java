/*
 * Overlay on a video container that shows a small check box and turns taps into playback requests.
 * Four listeners built in the constructor join the video view's event bus in onAttach, and the
 * three shown here set the check box checked or unchecked as events arrive; onDetach removes them
 * along with the touch listeners. onTouch acts only on finger-up, asking the video view to start
 * when it is prepared, paused or completed, and enabling autoplay when it is already started.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class VideoTapOverlay extends VideoContainer implements View.OnTouchListener {
    private final SeekEventHandler showStateListener;
    private final EventListener showEventListener;
    private final PlaybackStartListener hideStateListener;
    private final ToggleCheckBox checkBox;
    private final PauseEventListener playStateListener;

    public VideoTapOverlay(Context context) {
        // Both shorter constructors end in the three-argument one with null attributes and style
        // 0.
        this(context, null);
    }

    private VideoTapOverlay(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private VideoTapOverlay(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The listeners are built once here, so onDetach removes the same instances
        // that onAttach added.
        this.showEventListener = new ShowEventListener(this);
        this.playStateListener = new PlayStateListener(this);
        this.hideStateListener = new HideStateListener(this);
        this.showStateListener = new ShowStateListener(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.checkBox = new ToggleCheckBox(context);
        this.checkBox.setChecked(true);
        // 25 dp in pixels, truncated: density 2.0 gives 50 px, density 1.5 gives 37 px from 37.5.
        int iconSize = (int) (displayMetrics.density * 25.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // 8 is View.GONE, so the overlay starts hidden and takes no layout space.
        setVisibility(8);
        addView(this.checkBox, layoutParams);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Static accessor through which the listener classes reach the private check box.
     */
    public static ToggleCheckBox getCheckBox(VideoTapOverlay videoTapOverlay) {
        return videoTapOverlay.checkBox;
    }

    @Override // com.facebook.ads.redexgen.core.VideoContainer
    public final void onAttach() {
        super.onAttach();
        // Both the check box and the overlay route touches to onTouch, so a tap on either has the
        // same effect.
        this.checkBox.setOnTouchListener(this);
        setOnTouchListener(this);
        // Without a video view no listeners are registered; onDetach checks the same condition
        // before unregistering.
        if (getVideoView() != null) {
            getVideoView().getEventBus().registerAll(this.showEventListener, this.showStateListener, this.playStateListener, this.hideStateListener);
        }
    }

    @Override // com.facebook.ads.redexgen.core.VideoContainer
    public final void onDetach() {
        if (getVideoView() != null) {
            // Unregisters the same instances in reverse of the order they were registered.
            getVideoView().getEventBus().unregisterAll(this.hideStateListener, this.playStateListener, this.showStateListener, this.showEventListener);
        }
        setOnTouchListener(null);
        this.checkBox.setOnTouchListener(null);
        super.onDetach();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP; every other action returns false unconsumed.
        if (motionEvent.getAction() == 1) {
            VideoView videoView = getVideoView();
            if (videoView != null) {
                if (videoView.getState() == PlayerState.PREPARED) {
                    videoView.performAction(ActionState.USER_STARTED);
                    return true;
                } else if (videoView.getState() == PlayerState.PAUSED) {
                    videoView.performAction(ActionState.USER_STARTED);
                    return true;
                } else if (videoView.getState() == PlayerState.PLAYBACK_COMPLETED) {
                    videoView.performAction(ActionState.USER_STARTED);
                    return true;
                } else if (videoView.getState() == PlayerState.STARTED) {
                    videoView.setAutoPlayEnabled(true);
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
