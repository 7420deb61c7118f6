package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Process-wide cache of result deques keyed by int, with a running static byte total across all
 * entries.
 */
public final class SignalCollectionCache {
    private static long totalByteSize;
    @Nullable
    private static SignalCollectionCache instance;
    private final Map<Integer, BoundedDeque<SignalResult>> signalCollectionMap;

    private SignalCollectionCache(Map<Integer, BoundedDeque<SignalResult>> map) {
        this.signalCollectionMap = map;
    }

    public static synchronized long getTotalByteSize() {
        return totalByteSize;
    }

    @SuppressLint({"UseSparseArrays"})
    public static synchronized SignalCollectionCache getInstance() {
        if (instance == null) {
            instance = new SignalCollectionCache(Collections.synchronizedMap(new HashMap<>()));
        }
        return instance;
    }

    /**
     * Adds the size of a new entry to the total. If the deque is full, its oldest entry counts
     * as replaced. For example, 20 bytes over a 12-byte head adds 8, while a non-full deque adds
     * 24.
     */
    private synchronized void updateByteSize(BoundedDeque<SignalResult> boundedDeque, int byteSize) {
        SignalResult head;
        boolean full = false;
        int evictedSize = 0;
        if (boundedDeque.remainingCapacity() == 0) {
            full = true;
            head = boundedDeque.peekFirst();
        } else {
            head = null;
        }
        if (full) {
            evictedSize = head.getByteSize();
        }
        // A full deque replaces its oldest entry; otherwise a new entry adds 4 bytes of overhead.
        totalByteSize += (long) ((full ? 0 : 4) + (byteSize - evictedSize));
    }

    @SuppressLint({"PublicMethodReturnMutableCollection"})
    public final Map<Integer, BoundedDeque<SignalResult>> getSignalCollectionMap() {
        return this.signalCollectionMap;
    }

    /**
     * Replaces any deque already stored under the key, then counts the new entry's size against
     * the running total.
     */
    public final synchronized void putSignals(int signalId, BoundedDeque<SignalResult> boundedDeque, int byteSize) {
        this.signalCollectionMap.put(signalId, boundedDeque);
        updateByteSize(boundedDeque, byteSize);
    }
}
