/*
 * Contract for a provider of PrefetchItem sets that accepts change listeners; NetworkItemSource
 * implements it.
 */
package com.facebook.ads.redexgen.core;

import java.util.Set;

public interface ItemSource {
    public static final String CLASS_NAME = ItemSource.class.getName();

    void addListener(ItemsListener listener);

    Set<PrefetchItem> getItems();
}
