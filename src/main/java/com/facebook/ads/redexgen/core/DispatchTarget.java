package com.facebook.ads.redexgen.core;

/**
 * What TargetDispatcher flushes on each record.
 */
public interface DispatchTarget {
    /**
     * Implementations get no record, only the call to flush.
     */
    void flush();
}
