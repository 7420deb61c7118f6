package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Iterator;

public final class Kw extends _1i {
    private static byte[] A01;
    public final L7 A00;

    static {
        A01();
    }

    public Kw(L7 nativeAd) {
        this.A00 = nativeAd;
    }

    @Override // com.facebook.ads.redexgen.X._1i
    public final void A0B(_29 adViewContainer) {
        // L7.A0b runs first. Children get a listener only when L7.A0I is set and A0T is non-null.
        L7.A0b(this.A00, adViewContainer, true);
        if (L7.A0I(this.A00) != null && adViewContainer.A0T() != null) {
            // One Kv is shared by all children.
            Kv kv = new Kv(this);
            Iterator children = adViewContainer.A0T().iterator();
            while (children.hasNext()) {
                // Every element must be an L7, or the cast throws.
                L7.A0c((L7) children.next(), kv);
            }
        }
    }

    @Override // com.facebook.ads.redexgen.X._1i
    public final void A0E() {
        // Always throws.
        throw new IllegalStateException(A00(0, 41, 8));
    }

    @Override // com.facebook.ads.redexgen.X._1i
    public final void A0G(_1h adEventBase) {
        if (L7.A0E(this.A00) == null) {
            return;
        }
        L7.A0E(this.A00).A0A();
    }

    @Override // com.facebook.ads.redexgen.X._1i
    public final void A0H(LP adError) {
        if (L7.A0I(this.A00) == null) {
            return;
        }
        L7.A0I(this.A00).A5G(adError);
    }

    @Override // com.facebook.ads.redexgen.X._1i
    public final void A0D() {
        if (L7.A0I(this.A00) == null) {
            return;
        }
        L7.A0I(this.A00).A4j();
    }

    // Decodes a slice of the shifted string table.
    private static String A00(int offset, int length, int key) {
        // Offsets past the table pad with zero bytes or throw, as in Kt.
        byte[] slice = Arrays.copyOfRange(A01, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            slice[i] = (byte) ((slice[i] - key) - 52);
        }
        return new String(slice);
    }

    private static void A01() {
        A01 = new byte[]{-118, -99, -80, -91, -78, -95, 92, -99, -96, -81, 92, -87, -99, -86, -99, -93, -95, -82, 92, -80, -92, -95, -91, -82, 92, -85, -77, -86, 92, -91, -87, -84, -82, -95, -81, -81, -91, -85, -86, -81, 106};
    }
}
