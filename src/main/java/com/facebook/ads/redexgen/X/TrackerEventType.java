package com.facebook.ads.redexgen.X;

// Event types of the URL lists in an AdItem entry; matched by name, ignoring case.
public enum TrackerEventType {
    /**
     * Names are compared ignoring case, so renaming a constant changes which URL list matches.
     */
    IMPRESSION,
    CLICK
}
