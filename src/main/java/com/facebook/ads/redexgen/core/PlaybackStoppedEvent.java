/*
 * Event subclass that declares no fields or methods of its own.
 */
package com.facebook.ads.redexgen.core;

public final class PlaybackStoppedEvent extends Event {
}
