package com.facebook.ads.redexgen.X;

// A second type of JV, the header source that init hands to Oo; it declares nothing of its own.
public interface JU {
}
