package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Immutable prefetch item compared by type and URL, so a set keeps only one copy of identical
 * entries.
 */
public final class UrlItem implements PrefetchItem {
    private static byte[] encodedStrings;
    private final ResourceType type;
    private final String url;

    static {
        initEncodedStrings();
    }

    private UrlItem(ResourceType action, String str) {
        this.type = action;
        this.url = str;
    }

    @Nullable
    public static UrlItem parse(JSONObject jSONObject) {
        ResourceType used = ResourceType.fromValue(jSONObject.optString(decode(0, 4, 28)));
        String optString = jSONObject.optString(decode(4, 3, 65), null);
        if (used != null && optString != null) {
            return new UrlItem(used, optString);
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
    private static String decode(int i, int i2, int i3) {
        byte[] bArr = encodedStrings;
        byte[] bArr2 = new byte[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            bArr2[i4] = (byte) (bArr[i4 + i] ^ i3 ^ 113);
        }
        return new String(bArr2);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{25, 20, 29, 8, 69, 66, 92};
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UrlItem urlItem = (UrlItem) obj;
        // Comparing the type by identity is correct for enum constants.
        if (this.type != urlItem.type || !this.url.equals(urlItem.url)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Consistent with equals; type and url are never null once parse has built the item.
        return (this.type.hashCode() * 31) + this.url.hashCode();
    }
}
