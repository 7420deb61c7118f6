/*
 * Keeps the set of prefetch items described by the PREFETCH section of the performance config. The
 * constructor registers a SourceUpdateCallback on the config store and parses once. Each later
 * store update reruns refreshItems, which swaps in the new set and notifies every ItemsListener
 * only when a valid set that differs from the current one parses. refreshItems, addListener and
 * getItems synchronize on the instance, and getItems hands out a copy rather than the internal
 * set.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.ConfigSection;
import com.facebook.ads.redexgen.X.ConfigSectionStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NetworkItemSource implements ItemSource {
    private static byte[] encodedStrings;
    /**
     * Stays empty until the config store has loaded and parsed successfully.
     */
    private Set<PrefetchItem> items = new HashSet();
    private final List<ItemsListener> listeners = new ArrayList();
    private final ConfigSectionStore configStore;

    static {
        initEncodedStrings();
    }

    public NetworkItemSource(PerformanceConfigLoader adPerformanceConfig) {
        this.configStore = adPerformanceConfig.getConfigStore(ConfigSection.PREFETCH);
        this.configStore.addUpdateCallback(new SourceUpdateCallback(this));
        // This first refresh runs before anyone can call addListener, so a set parsed here
        // notifies nobody.
        refreshItems();
    }

    @Nullable
    private static Set<PrefetchItem> parseItems(JSONObject json) {
        UrlItem item;
        Set<PrefetchItem> items = new HashSet<>();
        // The whole parse is all-or-nothing: a missing array, a non-object element, or any entry
        // UrlItem rejects makes it return null. Duplicate entries collapse through UrlItem's
        // equals and hashCode, and an empty array gives an empty, non-null set.
        JSONArray itemsArray = json.optJSONArray(decode(0, 6, 57));
        if (itemsArray == null) {
            return null;
        }
        for (int i = 0; i < itemsArray.length(); i++) {
            JSONObject itemJson = itemsArray.optJSONObject(i);
            if (itemJson == null || (item = UrlItem.parse(itemJson)) == null) {
                return null;
            }
            items.add(item);
        }
        return items;
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int offset, int length, int key) {
        byte[] table = encodedStrings;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            // Each output byte is the table byte XORed with key and then with 108.
            bytes[index] = (byte) (table[index + offset] ^ key ^ 108);
        }
        return new String(bytes);
    }

    private synchronized void refreshItems() {
        // Does nothing until the store reports loaded; the update callback triggers the retry.
        if (this.configStore.isLoaded()) {
            Set<PrefetchItem> parsed = parseItems(this.configStore.getConfig());
            // Set equality compares elements. For example, current {A} with parsed {A} changes
            // nothing, and parsed null keeps {A}. Parsed {} is non-null and different, so it
            // replaces {A} and notifies.
            if (!this.items.equals(parsed) && parsed != null) {
                this.items = parsed;
                Iterator<ItemsListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onItemsChanged();
                }
            }
            for (PrefetchItem prefetchItem : this.items) {
                String.format(Locale.US, decode(6, 8, 112), prefetchItem.getType(), prefetchItem.getUrl());
            }
        }
    }

    /**
     * Static entry point that SourceUpdateCallback uses to reach the private refresh.
     */
    public static void refresh(NetworkItemSource networkItemSource) {
        networkItemSource.refreshItems();
    }

    @Override // com.facebook.ads.redexgen.core.ItemSource
    public final synchronized void addListener(ItemsListener listener) {
        // A plain list: adding the same listener twice means it is notified twice per change.
        this.listeners.add(listener);
    }

    @Override // com.facebook.ads.redexgen.core.ItemSource
    public final synchronized Set<PrefetchItem> getItems() {
        // A copy, so callers may iterate or modify it without affecting later refreshes.
        return new HashSet(this.items);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{52, 38, 38, 48, 33, 38, 60, 60, 57, 111, 38, 60, 57, 111};
    }
}
