/*
 * Keeps CacheRequests keyed by their url, plus two key sets that decide whether an event for a key
 * has already been reported. register stores a request and clears its key from pendingKeys,
 * markIfNew adds keys to pendingKeys, and buildRecord turns a stored request into an EventRecord
 * for AdLogger. The map and both sets are synchronized collections, and register also locks the
 * class.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stores registered cache requests and deduplicates the events logged for them. */
public final class EventRegistry {

    static {
        initEncodedBytes();
    }

    private static final Map<String, CacheRequest> registry = Collections.synchronizedMap(new HashMap<String, CacheRequest>());
    private static final Set<String> pendingKeys = Collections.newSetFromMap(Collections.synchronizedMap(new HashMap<String, Boolean>()));
    private static final Set<String> loggedKeys = Collections.newSetFromMap(Collections.synchronizedMap(new HashMap<String, Boolean>()));

    private EventRegistry() {}

    /**
     * A missing entry is replaced by a temporary CacheRequest whose placement id and url are a
     * decoded placeholder. The second argument ends up in the record's sessionId field, not its
     * placementId.
     */
    public static EventRecord buildRecord(String requestId, String placementId) {
        String cachedPlacementId;
        CacheRequest cached = registry.get(requestId);
        if (cached == null) {
            cachedPlacementId = decodeString(11, 7, 0x19);
            cached = new CacheRequest(requestId, cachedPlacementId, cachedPlacementId);
        }
        String eventReason;
        if (cached.isEnabled) {
            eventReason = decodeString(0, 6, 0x75);
        } else {
            eventReason = decodeString(6, 5, 0x27);
        }
        EventRecord record = new EventRecord(
            cached.requestId,
            cached.placementId,
            eventReason,
            placementId,
            cached.url
        );
        record.progress = cached.progress;
        return record;
    }

    /**
     * Does nothing when sampling rejects the call. Removing the url from pendingKeys lets the next
     * event for that url count as new again.
     */
    public static synchronized void register(CacheRequest request, @Nullable Integer progress) {
        if (AdLogger.shouldLog()) {
            request.progress = progress;
            registry.put(request.url, request);
            loggedKeys.add(request.url);
            pendingKeys.remove(request.url);
        }
    }

    /**
     * Returns true for the one decoded sessionId value, whatever the key. Otherwise it returns
     * true only the first time the key enters pendingKeys.
     */
    public static boolean markIfNew(EventRecord record) {
        boolean isNew;
        if (decodeString(18, 4, 0x6f).equals(record.sessionId)) {
            isNew = true;
        } else if (pendingKeys.add(record.key)) {
            isNew = true;
        } else {
            isNew = false;
        }
        return isNew;
    }

    /**
     * Returns whether the key was present in loggedKeys; pendingKeys is left untouched.
     */
    public static boolean unregister(String requestId) {
        return loggedKeys.remove(requestId);
    }

    private static byte[] encodedBytes;

    private static String decodeString(int offset, int length, int key) {
        byte[] decoded = Arrays.copyOfRange(encodedBytes, offset, offset + length);
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (byte) (decoded[i] - key - 116);
        }
        return new String(decoded);
    }

    private static void initEncodedBytes() {
        encodedBytes = new byte[] {
            86, 74, 91, 84, 94, 89, 17, 4, -1, 0, 10, 2,
            -5, -8, -5, -4, 4, -5, 79, 82, 68, 71
        };
    }
}
