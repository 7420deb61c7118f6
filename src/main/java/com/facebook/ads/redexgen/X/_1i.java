package com.facebook.ads.redexgen.X;

import android.view.View;

/**
 * Hears what a loading ad's controller reports. Each format overrides the calls it gets.
 */
public abstract class _1i {
    /** A native ad's adapter is loaded. */
    public void A0B(_29 adapter) {
    }

    /** The ad was clicked. */
    public void A0D() {
    }

    /** The ad logged its impression. */
    public void A0E() {
    }

    /** A banner's view is ready. */
    public void A0F(View view) {
    }

    /** The adapter reported an event. */
    public void A0G(_1h event) {
    }

    /** The load failed. */
    public void A0H(InternalAdError error) {
    }
}
