package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.internal.api.DefaultMediaViewVideoRendererApi;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.redexgen.core.ActionState;
import com.facebook.ads.redexgen.core.DeviceDisplay;
import com.facebook.ads.redexgen.core.PlayerState;
import com.facebook.ads.redexgen.core.VideoView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wires video playback into the renderer. It finds the first VideoView child, adds an AdImageView image view and
 * a CornerMarkView overlay to it, and starts or stops ViewabilityTracker when attachment, visibility or window focus change.
 */
public final class DefaultMediaViewVideoRenderer extends AdComponentViewForwarder implements DefaultMediaViewVideoRendererApi {
    private static byte[] encodedStrings;
    private static final String TAG;
    private Context context;
    private MediaViewVideoRenderer renderer;
    @Nullable
    private AdImageLoadListener imageLoadListener;
    @Nullable
    private VideoView videoView;
    private AdImageView imageView;
    private ViewabilityListener viewabilityCallback;
    private ViewabilityTracker viewabilityChecker;
    private boolean attached;
    private boolean startPending;
    private boolean pausedWhenHidden;
    /**
     * imageLoaded holds the last value RendererImageLoadCallback received. viewImplInflated decides whether RendererImageLoadCallback forwards
     * that value to imageLoadListener.
     */
    private final ViewImplInflationListener inflationListener = new RendererInflationListener(this);
    private final AtomicBoolean imageLoaded = new AtomicBoolean(false);
    private final AtomicBoolean viewImplInflated = new AtomicBoolean(false);
    /**
     * Starts at VideoAutoplayBehavior.A02. unbindNativeAd() resets it to VideoAutoplayBehavior.A02.
     */
    private VideoAutoplayBehavior autoplayBehavior = VideoAutoplayBehavior.A02;

    static {
        // decode needs encodedStrings, so the table is filled first in the static block.
        initEncodedStrings();
        TAG = DefaultMediaViewVideoRenderer.class.getSimpleName();
    }

    /**
     * These static accessors let helper classes read and write the renderer's private state.
     */
    public static AdImageLoadListener getImageLoadListener(DefaultMediaViewVideoRenderer renderer) {
        return renderer.imageLoadListener;
    }

    private VideoRendererBinding createUnmutedBinding(MediaViewVideoRendererApi mediaViewVideoRendererApi) {
        return new UnmutedRendererBinding(this, mediaViewVideoRendererApi);
    }

    private VideoRendererBinding createMutedBinding(MediaViewVideoRendererApi mediaViewVideoRendererApi) {
        return new MutedRendererBinding(this, mediaViewVideoRendererApi);
    }

    public static VideoView getVideoView(DefaultMediaViewVideoRenderer renderer) {
        return renderer.videoView;
    }

    private ViewabilityListener createViewabilityCallback() {
        return new RendererViewabilityCallback(this);
    }

    private ViewabilityTracker createViewabilityChecker() {
        // Reads viewabilityCallback and renderer, so initialize must set both before calling this.
        return new ViewabilityTracker(this.renderer, 50, true, this.viewabilityCallback);
    }

    public static AtomicBoolean getViewImplInflated(DefaultMediaViewVideoRenderer renderer) {
        return renderer.viewImplInflated;
    }

    public static AtomicBoolean getImageLoaded(DefaultMediaViewVideoRenderer renderer) {
        return renderer.imageLoaded;
    }

    private void registerInflationListener() {
        // videoView is null before initialize, or when no VideoView child was found. In that case
        // no listener is set.
        if (this.videoView != null) {
            ((ViewImplInflationNotifier) this.videoView.getVideoView()).setViewImplInflationListener(this.inflationListener);
        }
    }

    private void setVideoTouchListener() {
        if (this.videoView != null) {
            // setOnTouchListener replaces any earlier listener, so repeated calls leave only the
            // newest one.
            this.videoView.getVideoView().setOnTouchListener(new VideoTapListener(this));
        }
    }

    private void unregisterInflationListener() {
        if (this.videoView != null) {
            ((ViewImplInflationNotifier) this.videoView.getVideoView()).setViewImplInflationListener(null);
        }
    }

    private void updateViewabilityTracking() {
        // start runs only when the view is visible, attached and focused. Otherwise stop runs, and
        // pausedWhenHidden is set if VideoView is in PlayerState.PAUSED, which makes the next
        // RendererViewabilityCallback.onViewable skip its accessPerformAction call.
        if (this.renderer.getVisibility() == View.VISIBLE && this.attached && this.renderer.hasWindowFocus()) {
            this.viewabilityChecker.start();
            return;
        }
        if (this.videoView != null && this.videoView.getState() == PlayerState.PAUSED) {
            this.pausedWhenHidden = true;
        }
        this.viewabilityChecker.stop();
    }

    /**
     * Must run before the attach, visibility and focus callbacks, which use renderer and
     * viewabilityChecker without null checks.
     */
    public final void initialize(Context context, MediaViewVideoRenderer renderer, MediaViewVideoRendererApi viewApi, int notifyType) {
        VideoRendererBinding callbacks;
        ((AdComponentViewForwarder) viewApi.getAdComponentViewApi()).setDelegate(this);
        // 0 selects MutedRendererBinding and 1 selects UnmutedRendererBinding. Any other value throws before any field here is assigned.
        switch (notifyType) {
            case 0:
                callbacks = createMutedBinding(viewApi);
                break;
            case 1:
                callbacks = createUnmutedBinding(viewApi);
                break;
            default:
                throw new IllegalArgumentException(decode(78, 30, 16));
        }
        ((MediaViewVideoRendererImpl) viewApi).setBinding(callbacks);
        this.context = context;
        this.renderer = renderer;
        this.imageView = new AdImageView(this.context);
        this.viewabilityCallback = createViewabilityCallback();
        this.viewabilityChecker = createViewabilityChecker();
        // Both sizes scale with DeviceDisplay.density. With DeviceDisplay.density = 2.0, padding is left 4, top 50, right 50,
        // bottom 4.
        int adChoicesIconSize = (int) (2.0f * DeviceDisplay.density);
        // The casts truncate. With a density of 1.5, the values are 3 and 37.
        int adChoicesIconMargin = (int) (25.0f * DeviceDisplay.density);
        CornerMarkView overlay = new CornerMarkView(this.context);
        // Pins the overlay to the parent's left and bottom.
        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlay.setPadding(adChoicesIconSize, adChoicesIconMargin, adChoicesIconMargin, adChoicesIconSize);
        overlay.setLayoutParams(overlayLayoutParams);
        // Only the first VideoView child is used. If there is none, videoView stays null and the image view and
        // overlay are never added.
        for (int i = 0; i < ((ViewGroup) this.renderer).getChildCount(); i++) {
            View renderChild = ((ViewGroup) this.renderer).getChildAt(i);
            if (renderChild instanceof VideoView) {
                this.videoView = (VideoView) renderChild;
                break;
            }
        }
        if (this.videoView == null) {
            if (AdInternalSettings.isDebugBuild()) {
                // The missing-VideoView error is logged only in debug builds.
                Log.e(TAG, decode(42, 36, 39));
            }
        } else {
            this.videoView.addPlugin(this.imageView);
            this.videoView.addPlugin(overlay);
        }
        // Set after construction, so both values apply from the first start.
        this.viewabilityChecker.setInitialDelay(0);
        this.viewabilityChecker.setInterval(250);
        // The initial volume is applied last, after every field above has been set.
        callbacks.applyInitialVolume();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached must be updated before updateViewabilityTracking reads it.
        this.attached = true;
        updateViewabilityTracking();
    }

    @Override
    public final void onDetachedFromWindow() {
        // With attached now false, the start condition fails and tracking stops.
        super.onDetachedFromWindow();
        this.attached = false;
        updateViewabilityTracking();
    }

    private void unbindNativeAd() {
        // A02 is not A04, so shouldAutoplay returns false until the next bind sets a behavior.
        this.autoplayBehavior = VideoAutoplayBehavior.A02;
        unregisterInflationListener();
    }

    public static void accessUnbindNativeAd(DefaultMediaViewVideoRenderer renderer) {
        renderer.unbindNativeAd();
    }

    public static void accessBindNativeAd(DefaultMediaViewVideoRenderer renderer, InternalNativeAd nativeAd, AdImageLoadListener listener) {
        renderer.bindNativeAd(nativeAd, listener);
    }

    public static void accessPerformAction(DefaultMediaViewVideoRenderer renderer, ActionState action) {
        renderer.performAction(action);
    }

    private void bindNativeAd(InternalNativeAd nativeAd, @Nullable AdImageLoadListener listener) {
        String imageUrl;
        // Both RendererViewabilityCallback flags are cleared and the listener is replaced before the new image load starts.
        this.startPending = false;
        this.pausedWhenHidden = false;
        this.imageLoadListener = listener;
        registerInflationListener();
        AdImageView adImageView = this.imageView;
        // A missing ad or image gives a null URL. RendererImageLoadCallback is handed to AdImageView and receives its boolean
        // callback.
        if (nativeAd == null || nativeAd.getImage() == null) {
            imageUrl = null;
        } else {
            imageUrl = nativeAd.getImage().getUrl();
        }
        adImageView.setImage(imageUrl, new RendererImageLoadCallback(this));
        this.autoplayBehavior = nativeAd.getAutoplayBehavior();
        // Tracking starts here even if the view is hidden. The next attach, visibility or focus
        // change may stop it.
        this.viewabilityChecker.start();
    }

    private void performAction(ActionState action) {
        // Without a VideoView the action is dropped, and it is logged only in debug builds.
        if (this.videoView != null) {
            this.videoView.performAction(action);
            return;
        }
        if (AdInternalSettings.isDebugBuild()) {
            Log.e(TAG, decode(0, 42, 9));
        }
    }

    private boolean shouldAutoplay() {
        // Returns false when there is no VideoView or it is in PlayerState.PLAYBACK_COMPLETED. Otherwise it is true only for
        // VideoAutoplayBehavior.A04.
        if (this.videoView == null || this.videoView.getState() == PlayerState.PLAYBACK_COMPLETED) {
            return false;
        }
        return this.autoplayBehavior == VideoAutoplayBehavior.A04;
    }

    public static boolean isPausedWhenHidden(DefaultMediaViewVideoRenderer renderer) {
        return renderer.pausedWhenHidden;
    }

    public static boolean isStartPending(DefaultMediaViewVideoRenderer renderer) {
        return renderer.startPending;
    }

    public static boolean accessShouldAutoplay(DefaultMediaViewVideoRenderer renderer) {
        return renderer.shouldAutoplay();
    }

    /**
     * Stores the flag and returns the same value.
     */
    public static boolean setPausedWhenHidden(DefaultMediaViewVideoRenderer renderer, boolean value) {
        // Returning the value lets a caller set the flag and test it in one expression.
        renderer.pausedWhenHidden = value;
        return value;
    }

    public static boolean setStartPending(DefaultMediaViewVideoRenderer renderer, boolean value) {
        renderer.startPending = value;
        return value;
    }

    public final void onPrepared() {
        // The renderer consumes every touch through RendererTouchConsumer. Only a release on the video view reaches
        // VideoView, through VideoTapListener.
        this.renderer.setOnTouchListener(new RendererTouchConsumer(this));
        // Does nothing if initialize found no VideoView.
        setVideoTouchListener();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        // Visibility changes re-run the same start or stop decision.
        super.onVisibilityChanged(view, visibility);
        // Each visibility or focus change re-runs the same check as attach and detach.
        updateViewabilityTracking();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateViewabilityTracking();
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decode(int offset, int length, int key) {
        // If offset + length runs past encodedStrings, copyOfRange pads with zero bytes. An offset past the
        // end throws.
        byte[] slice = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            // XOR is its own inverse, so applying the same key and 53 again gives back the stored
            // bytes.
            slice[i] = (byte) ((slice[i] ^ key) ^ 53);
        }
        return new String(slice);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{113, 89, 88, 85, 93, 106, 85, 89, 75, 106, 85, 88, 89, 83, 28, 85, 79, 28, 82, 73, 80, 80, 7, 28, 73, 82, 93, 94, 80, 89, 28, 72, 83, 28, 90, 85, 82, 88, 28, 85, 72, 18, 71, 124, 115, 112, 126, 119, 50, 102, 125, 50, 116, 123, 124, 118, 50, 95, 119, 118, 123, 115, 68, 123, 119, 101, 68, 123, 118, 119, 125, 50, 113, 122, 123, 126, 118, 60, 108, 75, 83, 68, 73, 76, 65, 5, 87, 64, 75, 65, 64, 87, 64, 87, 5, 70, 77, 76, 73, 65, 5, 70, 74, 75, 67, 76, 66, 11};
    }
}
