package com.facebook.ads.redexgen.X;

// A second type of SdkRequestHeaders, the header source that init hands to HttpClients; it declares nothing of its own.
public interface JU {
}
