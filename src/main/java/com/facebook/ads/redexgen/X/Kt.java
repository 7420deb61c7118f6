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
 * an CornerMarkView overlay to it, and starts or stops _6K when attachment, visibility or window focus change.
 */
public final class Kt extends _8e implements DefaultMediaViewVideoRendererApi {
    private static byte[] A0E;
    private static final String A0F;
    private Context A00;
    private MediaViewVideoRenderer A01;
    @Nullable
    private Kr A02;
    @Nullable
    private VideoView A04;
    private AdImageView A05;
    private _2b A06;
    private _6K A07;
    private boolean A08;
    private boolean A09;
    private boolean A0A;
    /**
     * imageLoaded holds the last value Kn received. viewImplInflated decides whether Kn forwards
     * that value to imageLoadListener.
     */
    private final Ki A0B = new Kj(this);
    private final AtomicBoolean A0C = new AtomicBoolean(false);
    private final AtomicBoolean A0D = new AtomicBoolean(false);
    /**
     * Starts at LK.A02. unbindNativeAd() resets it to LK.A02.
     */
    private LK A03 = LK.A02;

    static {
        A0E();
        A0F = Kt.class.getSimpleName();
    }

    public static Kr A00(Kt renderer) {
        return renderer.A02;
    }

    private Kk A01(MediaViewVideoRendererApi mediaViewVideoRendererApi) {
        return new Kl(this, mediaViewVideoRendererApi);
    }

    private Kk A02(MediaViewVideoRendererApi mediaViewVideoRendererApi) {
        return new Km(this, mediaViewVideoRendererApi);
    }

    public static VideoView A03(Kt renderer) {
        return renderer.A04;
    }

    private _2b A04() {
        return new Kq(this);
    }

    private _6K A05() {
        // Reads viewabilityCallback and renderer, so initialize must set both before calling this.
        return new _6K(this.A01, 50, true, this.A06);
    }

    public static AtomicBoolean A07(Kt renderer) {
        return renderer.A0D;
    }

    public static AtomicBoolean A08(Kt renderer) {
        return renderer.A0C;
    }

    private void A09() {
        if (this.A04 != null) {
            ((M3) this.A04.getVideoView()).setViewImplInflationListener(this.A0B);
        }
    }

    private void A0A() {
        if (this.A04 != null) {
            this.A04.getVideoView().setOnTouchListener(new Kp(this));
        }
    }

    private void A0B() {
        if (this.A04 != null) {
            ((M3) this.A04.getVideoView()).setViewImplInflationListener(null);
        }
    }

    private void A0C() {
        // A0T runs only when the view is visible, attached and focused. Otherwise A0U runs, and
        // pausedWhenHidden is set if VideoView is in PlayerState.PAUSED, which makes the next
        // Kq.A02 skip its accessPerformAction call.
        if (this.A01.getVisibility() == View.VISIBLE && this.A08 && this.A01.hasWindowFocus()) {
            this.A07.A0T();
            return;
        }
        if (this.A04 != null && this.A04.getState() == PlayerState.PAUSED) {
            this.A0A = true;
        }
        this.A07.A0U();
    }

    public final void initialize(Context context, MediaViewVideoRenderer renderer, MediaViewVideoRendererApi viewApi, int notifyType) {
        Kk callbacks;
        ((_8e) viewApi.getAdComponentViewApi()).A00(this);
        // 0 selects Km and 1 selects Kl. Any other value throws before any field here is assigned.
        switch (notifyType) {
            case 0:
                callbacks = A02(viewApi);
                break;
            case 1:
                callbacks = A01(viewApi);
                break;
            default:
                throw new IllegalArgumentException(A06(78, 30, 16));
        }
        ((_9Z) viewApi).A06(callbacks);
        this.A00 = context;
        this.A01 = renderer;
        this.A05 = new AdImageView(this.A00);
        this.A06 = A04();
        this.A07 = A05();
        // Both sizes scale with DeviceDisplay.density. With DeviceDisplay.density = 2.0, padding is left 4, top 50, right 50,
        // bottom 4.
        int adChoicesIconSize = (int) (2.0f * DeviceDisplay.density);
        int adChoicesIconMargin = (int) (25.0f * DeviceDisplay.density);
        CornerMarkView overlay = new CornerMarkView(this.A00);
        // Pins the overlay to the parent's left and bottom.
        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlay.setPadding(adChoicesIconSize, adChoicesIconMargin, adChoicesIconMargin, adChoicesIconSize);
        overlay.setLayoutParams(overlayLayoutParams);
        // Only the first VideoView child is used. If there is none, videoView stays null and the image view and
        // overlay are never added.
        for (int i = 0; i < ((ViewGroup) this.A01).getChildCount(); i++) {
            View renderChild = ((ViewGroup) this.A01).getChildAt(i);
            if (renderChild instanceof VideoView) {
                this.A04 = (VideoView) renderChild;
                break;
            }
        }
        if (this.A04 == null) {
            if (AdInternalSettings.isDebugBuild()) {
                Log.e(A0F, A06(42, 36, 39));
            }
        } else {
            this.A04.addPlugin(this.A05);
            this.A04.addPlugin(overlay);
        }
        this.A07.A0V(0);
        this.A07.A0W(250);
        // The initial volume is applied last, after every field above has been set.
        callbacks.A70();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached must be updated before updateViewabilityTracking reads it.
        this.A08 = true;
        A0C();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.A08 = false;
        A0C();
    }

    private void A0D() {
        this.A03 = LK.A02;
        A0B();
    }

    public static void A0F(Kt renderer) {
        renderer.A0D();
    }

    public static void A0G(Kt renderer, L7 nativeAd, Kr listener) {
        renderer.A0I(nativeAd, listener);
    }

    public static void A0H(Kt renderer, ActionState action) {
        renderer.A0J(action);
    }

    private void A0I(L7 nativeAd, @Nullable Kr listener) {
        String imageUrl;
        // Both Kq flags are cleared and the listener is replaced before the new image load starts.
        this.A09 = false;
        this.A0A = false;
        this.A02 = listener;
        A09();
        AdImageView adImageView = this.A05;
        // A missing ad or image gives a null URL. Kn is handed to AdImageView and receives its boolean
        // callback.
        if (nativeAd == null || nativeAd.A0s() == null) {
            imageUrl = null;
        } else {
            imageUrl = nativeAd.A0s().getUrl();
        }
        adImageView.setImage(imageUrl, new Kn(this));
        this.A03 = nativeAd.A0x();
        this.A07.A0T();
    }

    private void A0J(ActionState action) {
        if (this.A04 != null) {
            this.A04.performAction(action);
            return;
        }
        if (AdInternalSettings.isDebugBuild()) {
            Log.e(A0F, A06(0, 42, 9));
        }
    }

    private boolean A0K() {
        // Returns false when there is no VideoView or it is in PlayerState.PLAYBACK_COMPLETED. Otherwise it is true only for
        // LK.A04.
        if (this.A04 == null || this.A04.getState() == PlayerState.PLAYBACK_COMPLETED) {
            return false;
        }
        return this.A03 == LK.A04;
    }

    public static boolean A0L(Kt renderer) {
        return renderer.A0A;
    }

    public static boolean A0M(Kt renderer) {
        return renderer.A09;
    }

    public static boolean A0N(Kt renderer) {
        return renderer.A0K();
    }

    /**
     * Stores the flag and returns the same value.
     */
    public static boolean A0O(Kt renderer, boolean value) {
        renderer.A0A = value;
        return value;
    }

    public static boolean A0P(Kt renderer, boolean value) {
        renderer.A09 = value;
        return value;
    }

    public final void onPrepared() {
        // The renderer consumes every touch through Ko. Only a release on the video view reaches
        // VideoView, through Kp.
        this.A01.setOnTouchListener(new Ko(this));
        A0A();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // Each visibility or focus change re-runs the same check as attach and detach.
        A0C();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        A0C();
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String A06(int offset, int length, int key) {
        // If offset + length runs past encodedStrings, copyOfRange pads with zero bytes. An offset past the
        // end throws.
        byte[] slice = Arrays.copyOfRange(A0E, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            slice[i] = (byte) ((slice[i] ^ key) ^ 53);
        }
        return new String(slice);
    }

    private static void A0E() {
        A0E = new byte[]{113, 89, 88, 85, 93, 106, 85, 89, 75, 106, 85, 88, 89, 83, 28, 85, 79, 28, 82, 73, 80, 80, 7, 28, 73, 82, 93, 94, 80, 89, 28, 72, 83, 28, 90, 85, 82, 88, 28, 85, 72, 18, 71, 124, 115, 112, 126, 119, 50, 102, 125, 50, 116, 123, 124, 118, 50, 95, 119, 118, 123, 115, 68, 123, 119, 101, 68, 123, 118, 119, 125, 50, 113, 122, 123, 126, 118, 60, 108, 75, 83, 68, 73, 76, 65, 5, 87, 64, 75, 65, 64, 87, 64, 87, 5, 70, 77, 76, 73, 65, 5, 70, 74, 75, 67, 76, 66, 11};
    }
}
