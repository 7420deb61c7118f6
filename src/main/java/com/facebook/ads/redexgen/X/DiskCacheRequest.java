package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * Describes one disk cache lookup by URL. Only url and the three A-prefixed strings are final.
 */
public final class DiskCacheRequest {

    private static byte[] encodedStrings;

    public final String url;
    public final String A08;
    public final String A06;
    public final String A07;

    public boolean A05;
    /**
     * width and height both default to -1.
     */
    public int width = -1;
    @Nullable public Integer A02;
    public String keySuffix = decode(0, 0, 117);
    public int height = -1;
    public String A03;

    public DiskCacheRequest(final String url) {
        // All four descriptive strings get the same decoded value.
        this(url, decode(0, 7, 26), decode(0, 7, 26), decode(0, 7, 26), decode(0, 7, 26));
    }

    public DiskCacheRequest(final String url, final String name, final String type,
               final String extension, final String etag) {
        this.url = url;
        this.A08 = name;
        this.A06 = type;
        this.A07 = extension;
        // A02 always starts null here. Only the copy constructor can carry a value over.
        this.A02 = null;
        this.A03 = etag;
    }

    /**
     * Copies only the final strings, A02 and A03. A05, width, keySuffix and height take their field
     * defaults, not other's values.
     */
    public DiskCacheRequest(final DiskCacheRequest other) {
        this.url = other.url;
        this.A08 = other.A08;
        this.A06 = other.A06;
        this.A07 = other.A07;
        this.A02 = other.A02;
        this.A03 = other.A03;
    }

    // decodes a string from the byte table
    private static String decode(final int offset, final int length, final int key) {
        // Unlike the other decoders here, this one indexes the table directly. An offset past its
        // end throws ArrayIndexOutOfBoundsException.
        final byte[] bytes = new byte[length];
        for (int i = 0; i < bytes.length; ++i) {
            // Each byte is offset by key plus 20.
            bytes[i] = (byte)(DiskCacheRequest.encodedStrings[offset + i] - key - 20);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        DiskCacheRequest.encodedStrings = new byte[] { -93, -100, -103, -100, -99, -91, -100 };
    }

    static {
        initEncodedStrings();
    }
}
