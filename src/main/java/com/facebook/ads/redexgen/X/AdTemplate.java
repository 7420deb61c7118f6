package com.facebook.ads.redexgen.X;

// Ad template of a request; getValue() is the value sent with it, TemplatePlacement.placementType gives its placement.
public enum AdTemplate {
    A04(1),
    A05(2),
    A06(3),
    A07(4),
    A08(5),
    A09(6);

    /**
     * Values run 1 to 6 in declaration order, so getValue() equals ordinal() plus one.
     */
    private final int value;

    AdTemplate(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
