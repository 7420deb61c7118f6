package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.ItemSource;
import com.facebook.ads.redexgen.core.Prefetcher;
import com.facebook.ads.redexgen.core.ResourcePrefetcher;

// Makes the prefetcher of an item source.
public final class A5 {
    private static final A5 A00 = new A5();

    public static A5 A00() {
        return A00;
    }

    public final Prefetcher A01(ItemSource itemSource, Context context) {
        return new ResourcePrefetcher(itemSource, context);
    }
}
