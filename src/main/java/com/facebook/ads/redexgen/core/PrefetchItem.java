/*
 * One resource to prefetch, given by its ResourceType and its URL.
 */
package com.facebook.ads.redexgen.core;

public interface PrefetchItem {
    ResourceType getType();

    String getUrl();
}
