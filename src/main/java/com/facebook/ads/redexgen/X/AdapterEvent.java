package com.facebook.ads.redexgen.X;

/**
 * An event an ad's adapter reports, such as its impression.
 */
public final class AdapterEvent {
}
