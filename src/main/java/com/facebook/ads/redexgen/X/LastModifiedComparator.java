package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files from the least to the most recently modified.
 */
public final class LastModifiedComparator implements Comparator<File> {
    /**
     * The argument is ignored, and the comparator keeps no state.
     */
    public LastModifiedComparator(@Nullable Object unused) {
    }

    @Override
    public final int compare(File a, File b) {
        // Long.compare rather than subtraction, so no narrowing cast can flip the sign of the
        // result.
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
