/*
 * Marker event type with no fields, told apart only by its class.
 */
package com.facebook.ads.redexgen.core;

public final class AdViewEvent extends Event {
}
