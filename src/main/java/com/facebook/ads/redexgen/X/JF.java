package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.Event;

/**
 * Declares no members of its own; all behaviour comes from Event.
 */
public final class JF extends Event {
}
