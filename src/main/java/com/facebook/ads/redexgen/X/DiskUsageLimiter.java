package com.facebook.ads.redexgen.X;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Keeps a cache folder under a total size: a used file is touched, and the least recently used
 * files are deleted while the folder is too large.
 */
public final class DiskUsageLimiter {
    private final long maxBytes;

    public DiskUsageLimiter(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public final void onFileUsed(File used) throws IOException {
        CacheFileUtils.touch(used);
        // listFilesByAge sets the deletion order. The touch above keeps the used file from
        // counting as least recent.
        List<File> files = CacheFileUtils.listFilesByAge(used.getParentFile());
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (File file : files) {
            if (total <= this.maxBytes) {
                break;
            }
            long length = file.length();
            // The used file is never deleted, even if it alone exceeds maxBytes. A failed delete
            // leaves total unchanged.
            if (!file.equals(used) && file.delete()) {
                total -= length;
            }
        }
    }
}
