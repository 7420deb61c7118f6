package com.facebook.ads.redexgen.X;

/**
 * Declares no members of its own; all behaviour comes from Ju.
 */
public final class JF extends Ju {
}
