package com.facebook.ads.redexgen.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The extra images an ad entry shows in turn, by URL.
 */
public final class AdSegments implements Serializable {
    private static final long serialVersionUID = 1L;
    private final ArrayList<String> urls;

    public AdSegments(JSONArray array) {
        // The field is an ArrayList, which is Serializable; copying keeps that whatever list
        // toStringList returns.
        this.urls = new ArrayList<>(JsonUtils.toStringList(array));
    }

    public final List<String> getUrls() {
        return this.urls;
    }
}
