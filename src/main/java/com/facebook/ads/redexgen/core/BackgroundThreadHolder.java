/*
 * Keeps one shared HandlerThread at background priority for work off the main thread. The thread
 * is created and started lazily, on the first getInstance call. release stops its looper and
 * clears the cached instance, so the next getInstance call builds and starts a new thread.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.os.HandlerThread;

import java.util.Arrays;

import javax.annotation.Nullable;

@SuppressLint({"BadMethodUse-android.os.HandlerThread._Constructor", "BadMethodUse-java.lang.Thread.start"})
public final class BackgroundThreadHolder {

    // Cleared by release; getInstance refills it.
    @Nullable
    public static BackgroundThreadHolder instance;

    private static byte[] encodedData;

    private final HandlerThread thread;

    private BackgroundThreadHolder() {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread starts right away, so its
        // looper is ready for handlers.
        this.thread = new HandlerThread(decode(0, 17, 71), 10);
        this.thread.start();
    }

    // Synchronized, so concurrent first calls create only one thread.
    public static synchronized BackgroundThreadHolder getInstance() {
        BackgroundThreadHolder backgroundThreadHolder = instance;
        if (backgroundThreadHolder == null) {
            backgroundThreadHolder = new BackgroundThreadHolder();
        }
        instance = backgroundThreadHolder;
        return instance;
    }

    public final HandlerThread getThread() {
        return this.thread;
    }

    public final void release() {
        // quit drops pending messages. Handlers tied to this looper should not be used afterward.
        this.thread.quit();
        instance = null;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 67);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{-20, -18, -23, -14, -21, -8, -18, -10, -17, -4, -23, -2, -14, -4, -17, -21, -18};
    }

    static {
        initEncodedData();
    }
}
