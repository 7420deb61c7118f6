package com.facebook.ads.redexgen.core;

/** Base callback with empty handlers for a result or an error. */
public abstract class Callback<T> {

    /**
     * Every handler is empty, so subclasses override only what they need. finish is final and
     * cannot be overridden.
     */
    public void onError(int errorCode, String errorMessage) {}

    public final void finish() {}

    public void onSuccess(T result) {}
}
