package com.facebook.ads.redexgen.core;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A file of the disk cache, known by its local URL.
 */
public class CachedResource {
    private final String fileUrl;

    public CachedResource(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * The file's bytes; null when it cannot be read.
     */
    @Nullable
    public final byte[] getContent() {
        try {
            // getPath drops the scheme of a file URL. The whole file goes into memory; only
            // IOException yields null.
            return Files.readAllBytes(Paths.get(Uri.parse(this.fileUrl).getPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
