package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.util.Locale;

/**
 * The kind of a resource to prefetch, as named in the prefetch config.
 */
public enum ResourceType {
    IMAGE,
    MEDIA,
    FILE;

    /**
     * Null for a name that is not one of these, in any letter case.
     */
    @Nullable
    public static ResourceType fromValue(String value) {
        for (ResourceType type : values()) {
            // Uppercasing in Locale.US lets "file" match even under a Turkish locale. A null value
            // throws.
            if (type.name().equals(value.toUpperCase(Locale.US))) {
                return type;
            }
        }
        return null;
    }
}
