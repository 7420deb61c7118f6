package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.Event;

/**
 * Declares no members; it is only a separate final subtype of Event.
 */
public final class Ka extends Event {
}
