package com.facebook.ads.redexgen.X;

/**
 * A native template: its public enum code and its height in dp. A08 and A09 show media.
 */
public enum LI {
    A06(1, 50),
    A07(2, 100),
    A08(3, 300),
    A09(4, 400),
    A0A(5, 120);

    private final int A00;
    private final int A01;

    LI(int code, int height) {
        this.A00 = code;
        this.A01 = height;
    }

    /**
     * The template with the code; an unknown code throws IllegalArgumentException.
     */
    public static LI A00(int code) {
        for (LI type : values()) {
            if (type.A00 == code) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.valueOf(code));
    }

    public final int A03() {
        return this.A01;
    }
}
