package com.facebook.ads.redexgen.core;

/**
 * Stores the hash of the app's signing keys; null when they cannot be read.
 */
public final class SignatureProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public SignatureProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // Anything the hash read throws escapes run, which declares Throwable.
        this.host.putValue("app_signature", RootDetector.getAppSignatureHash(ProbeHost.getContext(this.host)));
    }
}
