package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.redexgen.core.CacheRequest;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Hw {
    private static byte[] A01;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile Hw A03;
    private static final String A02;
    private final Future<Hv> A00;

    private Hw(Context context) {
        // Hv is built on a background thread, and callers reach it only through awaitDownloader.
        this.A00 = Executors.newSingleThreadExecutor().submit(new Ht(this, context));
    }

    @Nullable
    private Hv A00() {
        Hv downloader;
        try {
            // Waits at most 500 ms. On timeout, interruption or a failed build it returns null, so
            // callers get null or false instead of blocking. The task keeps running, and a later
            // call can succeed.
            downloader = this.A00.get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e(A02, A03(0, 35, 100), e);
            downloader = null;
        }
        return downloader;
    }

    public static Hw A01(Context context) {
        if (A03 == null) {
            synchronized (Hw.class) {
                if (A03 == null) {
                    // The application context is kept so the process-wide singleton holds no
                    // shorter-lived context.
                    A03 = new Hw(context.getApplicationContext());
                }
            }
        }
        return A03;
    }

    public static String A02() {
        return A02;
    }

    @Nullable
    public final String A05(String url) {
        Hv downloader = A00();
        return downloader == null ? null : downloader.A04(url);
    }

    public final boolean A06(CacheRequest request) {
        Hv downloader = A00();
        if (downloader != null) {
            return downloader.A05(request);
        }
        return false;
    }

    private static String A03(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(A01, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 63);
        }
        return new String(bytes);
    }

    private static void A04() {
        A01 = new byte[]{(byte) 15, (byte) 50, (byte) 54, (byte) 62, (byte) 63, (byte) 123, (byte) 52, (byte) 46, (byte) 47, (byte) 123, (byte) 44, (byte) 58, (byte) 50, (byte) 47, (byte) 50, (byte) 53, (byte) 60, (byte) 123, (byte) 61, (byte) 52, (byte) 41, (byte) 123, (byte) 56, (byte) 58, (byte) 56, (byte) 51, (byte) 62, (byte) 123, (byte) 40, (byte) 62, (byte) 41, (byte) 45, (byte) 62, (byte) 41, (byte) 117};
    }

    static {
        A04();
        // Simple class name, returned by getTag and used as a log tag.
        A02 = Hw.class.getSimpleName();
    }
}
