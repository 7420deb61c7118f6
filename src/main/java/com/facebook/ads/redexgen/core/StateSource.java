package com.facebook.ads.redexgen.core;

/**
 * State handed to ProbeHost with the context; its probes read nothing from it yet.
 */
public final class StateSource {
}
