package com.facebook.ads.redexgen.core;

/**
 * An event with no contents; TargetDispatcher flushes its target on each one.
 */
public final class NoOpRecord extends Event {
}
