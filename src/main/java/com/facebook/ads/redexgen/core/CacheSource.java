package com.facebook.ads.redexgen.core;

/**
 * Bytes to copy into the disk cache: length() is the total (negative when unknown), open starts the
 * source at an offset, then read fills a buffer until it returns -1.
 */
public interface CacheSource {
    /**
     * Negative means the total is unknown until read returns -1.
     */
    int length() throws ProxyException;

    void open(int offset) throws ProxyException;

    int read(byte[] buffer) throws ProxyException;

    void close() throws ProxyException;
}
