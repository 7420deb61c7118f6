package com.facebook.ads.redexgen.core;

/**
 * Settings of an ad's web view, handed to its PayloadDispatcher.
 */
public final class AdWebViewSettings {
}
