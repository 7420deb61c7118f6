package com.facebook.ads.redexgen.X;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Keeps a cache folder under a total size: a used file is touched, and the least recently used
 * files are deleted while the folder is too large.
 */
public final class _1C {
    private final long A00;

    public _1C(long maxBytes) {
        this.A00 = maxBytes;
    }

    public final void A00(File used) throws IOException {
        _19.A03(used);
        List<File> files = _19.A01(used.getParentFile());
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (File file : files) {
            if (total <= this.A00) {
                break;
            }
            long length = file.length();
            if (!file.equals(used) && file.delete()) {
                total -= length;
            }
        }
    }
}
