package com.facebook.ads.redexgen.X;

import android.os.Build;
import android.view.View;

import java.util.Arrays;

public final class _9z extends _1i {
    private static byte[] A02;
    private View A00;
    private _8h A01;

    static {
        A03();
    }

    public _9z(_8h adViewImpl) {
        this.A01 = adViewImpl;
    }

    public static View A00(_9z holder) {
        return holder.A00;
    }

    public static _8h A01(_9z holder) {
        return holder.A01;
    }

    @Override
    public final void A0D() {
        MC.A00(new _9x(this));
    }

    @Override
    public final void A0E() {
        MC.A00(new _9y(this));
    }

    @Override
    public final void A0F(View view) {
        // A null view is rejected with IllegalStateException, and the current content is left
        // untouched.
        if (view != null) {
            this.A00 = view;
            // Earlier content is removed so the container holds only the new view.
            this.A01.A06().removeAllViews();
            this.A01.A06().addView(this.A00);
            if (this.A00 instanceof SH) {
                BannerViewabilityChecker.attach(this.A01.A04(), this.A00, this.A01.A08());
            }
            MC.A00(new _9v(this));
            this.A01.A09(this.A01.A06(), this.A00);
            // getOverlay exists only from API 18, and SdkConfigFlags.isDebugOverlayEnabled must also allow it for this context.
            if (Build.VERSION.SDK_INT >= 18 && SdkConfigFlags.isDebugOverlayEnabled(this.A01.A06().getContext())) {
                SK overlay = new SK();
                this.A01.A0A(overlay);
                overlay.A0C(this.A01.getPlacementId());
                overlay.A0B(this.A01.A06().getContext().getPackageName());
                // The ad id is read only when both getController() and its getLoadedAd() are non-null.
                if (this.A01.A07() != null && this.A01.A07().A07() != null) {
                    overlay.A09(this.A01.A07().A07().A0C());
                }
                if (this.A00 instanceof SH) {
                    overlay.A0A(((SH) this.A00).getViewabilityChecker());
                }
                this.A00.setOnLongClickListener(new _9w(this, overlay));
                // The overlay draws over the view, and the long-press listener set above toggles it.
                this.A00.getOverlay().add(overlay);
            }
            return;
        }
        throw new IllegalStateException(A02(0, 26, 58));
    }

    @Override
    public final void A0G(_1h event) {
        // The event argument is ignored. logImpression runs only when getController() is non-null.
        if (this.A01.A07() != null) {
            this.A01.A07().A0A();
        }
    }

    @Override
    public final void A0H(InternalAdError adError) {
        MC.A00(new _9u(this, adError));
    }

    // Decodes a string stored XOR-masked in the byte table.
    private static String A02(int offset, int length, int key) {
        // Decoding works on a copy, so the shared table is never changed.
        byte[] bytes = Arrays.copyOfRange(A02, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with both the key and 0x5e.
            bytes[index] = (byte) (bytes[index] ^ key ^ 0x5e);
        }
        return new String(bytes);
    }

    private static void A03() {
        A02 = new byte[]{39, 5, 10, 10, 11, 16, 68, 20, 22, 1, 23, 1, 10, 16, 68, 10, 17, 8, 8, 68, 5, 0, 50, 13, 1, 19};
    }
}
