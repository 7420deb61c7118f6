package com.facebook.ads.redexgen.core;

/**
 * What an app lacks for a format to work.
 */
public final class DependencyError {
    private final String message;

    public DependencyError(String message) {
        this.message = message;
    }

    /**
     * Returns the text passed to the constructor, unchanged.
     */
    public final String getMessage() {
        return this.message;
    }
}
