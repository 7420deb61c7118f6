/*
 * Serves an in-memory byte array as a cache source. open must come before read, since the stream
 * is null until then, and each open starts a fresh stream at the given offset.
 */
package com.facebook.ads.redexgen.core;

import java.io.ByteArrayInputStream;

/**
 * A cache source over bytes already in memory, such as a bundled asset.
 */
public final class ByteArrayCacheSource implements CacheSource {
    private final byte[] data;
    private ByteArrayInputStream stream;

    public ByteArrayCacheSource(byte[] data) {
        this.data = data;
    }

    @Override
    public final int length() {
        return this.data.length;
    }

    @Override
    public final void open(int offset) {
        this.stream = new ByteArrayInputStream(this.data);
        // An offset past the end leaves the stream at its end, so the next read returns -1.
        this.stream.skip(offset);
    }

    @Override
    public final int read(byte[] buffer) {
        return this.stream.read(buffer, 0, buffer.length);
    }

    /**
     * There is nothing to release, since the bytes stay owned by this object.
     */
    @Override
    public final void close() {
    }
}
