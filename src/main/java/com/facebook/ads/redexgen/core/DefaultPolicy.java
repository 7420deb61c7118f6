package com.facebook.ads.redexgen.core;

/**
 * The usual way to fetch from the disk cache: a missing file is downloaded first.
 */
public final class DefaultPolicy {
}
