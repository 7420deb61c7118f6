package com.facebook.ads.redexgen.core;

/**
 * What a touch Handler's message carries; message.what holds the ordinal.
 */
public enum TouchEventType {
    /**
     * message.what is this enum's ordinal, so reordering or inserting constants changes the values
     * senders must use.
     */
    MOTION_EVENT
}
