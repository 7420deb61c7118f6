/*
 * Serializable base for events; EventBus keys listeners by an event's exact runtime class.
 */
package com.facebook.ads.redexgen.core;

import java.io.Serializable;

public class Event implements Serializable {
}
