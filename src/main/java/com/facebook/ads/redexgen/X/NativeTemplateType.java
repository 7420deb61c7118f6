package com.facebook.ads.redexgen.X;

/**
 * A native template: its public enum code and its height in dp. A08 and A09 show media.
 */
public enum NativeTemplateType {
    /**
     * Codes run 1 to 5. fromEnumCode matches on the code, not on the declaration order.
     */
    A06(1, 50),
    A07(2, 100),
    A08(3, 300),
    A09(4, 400),
    A0A(5, 120);

    private final int enumCode;
    private final int height;

    NativeTemplateType(int code, int height) {
        this.enumCode = code;
        this.height = height;
    }

    /**
     * The template with the code; an unknown code throws IllegalArgumentException.
     */
    public static NativeTemplateType fromEnumCode(int code) {
        for (NativeTemplateType type : values()) {
            if (type.enumCode == code) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.valueOf(code));
    }

    /**
     * Unscaled dp. NativeTemplateLayout multiplies it by DeviceDisplay.density.
     */
    public final int getHeight() {
        return this.height;
    }
}
