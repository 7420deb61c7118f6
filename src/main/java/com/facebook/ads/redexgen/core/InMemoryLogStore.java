/*
 * LogStore that folds repeated lines into one LogEntry per category, name and detail, so dump
 * reports counts and first and last times instead of every line. All three methods lock the store.
 */
package com.facebook.ads.redexgen.core;

import java.util.HashMap;
import java.util.Map;

public final class InMemoryLogStore implements LogStore {
    private final Map<String, LogEntry> entries = new HashMap<>();

    /**
     * Repeats of one category, name and detail share an entry, which counts them.
     */
    @Override // com.facebook.ads.redexgen.core.LogStore
    public final synchronized void add(String category, String name, String detail) {
        long now = System.currentTimeMillis();
        // Example: add("net", "dns", "timeout") twice yields one entry with count 2.
        String key = category + '\n' + name + '\n' + detail;
        LogEntry entry = this.entries.get(key);
        if (entry == null) {
            entry = new LogEntry(category, name, detail, now);
            this.entries.put(key, entry);
        }
        entry.add(now);
    }

    @Override // com.facebook.ads.redexgen.core.LogStore
    public final synchronized String dump() {
        StringBuilder sb;
        sb = new StringBuilder();
        // HashMap iteration gives the lines in no fixed order; an empty store dumps an empty
        // string.
        for (LogEntry logEntry : this.entries.values()) {
            sb.append(logEntry.toString());
            sb.append('\n');
        }
        return sb.toString();
    }

    @Override // com.facebook.ads.redexgen.core.LogStore
    public final synchronized void reset() {
        this.entries.clear();
    }
}
