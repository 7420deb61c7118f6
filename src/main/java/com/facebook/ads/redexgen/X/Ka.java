package com.facebook.ads.redexgen.X;

/**
 * Declares no members; it is only a separate final subtype of Ju.
 */
public final class Ka extends Ju {
}
