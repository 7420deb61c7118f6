/*
 * Counts repeats of one log line and keeps the times of the first and the latest occurrence,
 * rendered as one text line for InMemoryLogStore.dump.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class LogEntry {
    private static byte[] encoded;
    private String category;
    private String name;
    private String detail;
    /**
     * Starts at 0; the constructor does not count, so InMemoryLogStore calls add right after
     * creating an entry.
     */
    private int count;
    private long firstTime;
    /**
     * Stays 0 until the first add.
     */
    private long lastTime;

    static {
        initStrings();
    }

    public LogEntry(String category, String name, String detail, long time) {
        this.category = category;
        this.name = name;
        this.detail = detail;
        this.firstTime = time;
    }

    /** Counts one more occurrence, at the given time. */
    public final synchronized void add(long time) {
        // Example: created at 100, then add(100) and add(250), gives count 2, first 100, last 250.
        this.count++;
        this.lastTime = time;
    }

    private static void initStrings() {
        encoded = new byte[]{58, 31};
    }

    @Override // java.lang.Object
    public final synchronized String toString() {
        StringBuilder sb;
        sb = new StringBuilder();
        // One byte-table slice separates category from name, name and detail are appended with
        // nothing between them, and another slice precedes each of the last three fields.
        sb.append(this.category);
        sb.append(decode(0, 1, 119));
        sb.append(this.name);
        sb.append(this.detail);
        sb.append(decode(1, 1, 92));
        sb.append(this.count);
        sb.append(decode(1, 1, 92));
        sb.append(this.firstTime);
        sb.append(decode(1, 1, 92));
        sb.append(this.lastTime);
        return sb.toString();
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        byte[] bytes = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with the key and then with 99.
            bytes[index] = (byte) ((bytes[index] ^ key) ^ 99);
        }
        decoded = new String(bytes);
        return decoded;
    }
}
