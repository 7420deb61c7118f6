package com.facebook.ads.redexgen.X;

// Event types of the URL lists in a JG entry; matched by name, ignoring case.
public enum JK {
    IMPRESSION,
    CLICK
}
