package com.facebook.ads.redexgen.X;

import java.util.Arrays;

public final class Gb implements Fp {
    private static byte[] A01;
    public final Gx A00;

    static {
        A01();
    }

    public Gb(Gx host) {
        this.A00 = host;
    }

    @Override
    public final void A32() throws Throwable {
        // The result of A05 on Gx.A00 is boxed and written as a Boolean under one fixed key.
        this.A00.A03(A00(0, 12, 21), Boolean.valueOf(this.A00.A05(Gx.A00(this.A00))));
    }

    private static String A00(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A01, offset, offset + length);
        int i = 0;
        while ((i < copyOfRange.length ? '=' : 24) != 24) {
            // Mask is key XOR 111; key 21 gives 122, over all 12 table bytes.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 111);
            i++;
        }
        return new String(copyOfRange);
    }

    private static void A01() {
        A01 = new byte[]{13, 19, 28, 19, 37, 10, 8, 31, 9, 31, 20, 14};
    }
}
