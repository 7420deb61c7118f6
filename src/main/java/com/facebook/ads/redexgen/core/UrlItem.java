/*
 * Immutable PrefetchItem built from one JSON object holding a type string and a URL. parse returns
 * null unless both are present and the type resolves, and NetworkItemSource treats that null as a
 * failure of the whole list. equals and hashCode compare by type and URL, which lets item sets
 * deduplicate entries and be compared by value.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public final class UrlItem implements PrefetchItem {
    private static byte[] encodedStrings;
    private final ResourceType type;
    private final String url;

    static {
        initEncodedStrings();
    }

    /**
     * Private, so instances only come from parse and always hold a non-null type and URL.
     */
    private UrlItem(ResourceType type, String url) {
        this.type = type;
        this.url = url;
    }

    @Nullable
    public static UrlItem parse(JSONObject json) {
        ResourceType type = ResourceType.fromValue(json.optString(decode(0, 4, 28)));
        // The null fallback means a missing URL makes parse return null instead of building an
        // item.
        String url = json.optString(decode(4, 3, 65), null);
        if (type != null && url != null) {
            return new UrlItem(type, url);
        }
        return null;
    }

    @Override // com.facebook.ads.redexgen.core.PrefetchItem
    public final ResourceType getType() {
        return this.type;
    }

    @Override // com.facebook.ads.redexgen.core.PrefetchItem
    public final String getUrl() {
        return this.url;
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int offset, int length, int key) {
        byte[] table = encodedStrings;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            // Each output byte is the table byte XORed with key and then with 113.
            bytes[index] = (byte) (table[index + offset] ^ key ^ 113);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{25, 20, 29, 8, 69, 66, 92};
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        UrlItem urlItem = (UrlItem) other;
        // The type is compared by reference, which is enough for enum constants; the URL uses
        // string equality.
        if (this.type != urlItem.type || !this.url.equals(urlItem.url)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the same two fields that equals uses, so equal items hash alike. For example,
        // type hash 7 and URL hash 5 give 7 × 31 + 5 = 222.
        return (this.type.hashCode() * 31) + this.url.hashCode();
    }
}
