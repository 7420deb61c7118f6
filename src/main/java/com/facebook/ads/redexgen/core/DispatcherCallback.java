package com.facebook.ads.redexgen.core;

/**
 * The owner of a PayloadDispatcher, handed to it at construction.
 */
public interface DispatcherCallback {
}
