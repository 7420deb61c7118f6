/*
 * For each method name in a decoded list, looks up the public, parameterless method of that name
 * on the factory's context class and checks which class declares it. If it is not declared by
 * Context or ContextWrapper, false is stored under one key and the run stops. Otherwise the
 * current result is stored after every name. A failed lookup is logged and skipped. Nothing
 * happens when the factory is disabled.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContextCheckCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final InfoCollectorFactory provider;

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int index = 0;
        while (true) {
            if (index >= bytes.length) {
                return new String(bytes);
            }
            bytes[index] = (byte) ((bytes[index] - key) - 26);
            index++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{105, -57, 118, -69, -20, -22, -67, -32, -47, -28, -32, -62, -15, -103, -80, -24, -69, -69, -73,
                -76, -28, -66, -59, -47, -48, -63, -53, -48, -42, -93, -47, -83, -86, -78, -56, -86, -93, -85, -86, -54,
                -62, -119, -93, -47, -97, -86, -48, -62, -96, -74, -53, -73, -119, -93, -47, -98, -82, -78, -86, -47,
                -58, -74, -53, -96, -74, -53, -73, -119, -93, -47, -96, -74, -53, -47, -75, -53, -47, -81, -75, -48,
                -74, -55, -45, -75, -49};
    }

    static {
        initEncodedBytes();
    }

    public ContextCheckCollector(InfoCollectorFactory provider) {
        this.provider = provider;
    }

    // Checks whether each listed method of the context is still declared by Context or ContextWrapper.
    @Override
    @SuppressLint("CatchGeneralException")
    public final void run() {
        // When disabled, the key is never written at all, which is different from storing false.
        if (!InfoCollectorFactory.isEnabled(this.provider)) {
            return;
        }
        // It starts as true, so a lookup failure on the first name still stores true.
        boolean declaredByContext = true;
        // replaceAll treats its first argument as a regular expression, and the replacements run
        // in the order written, so reordering them can change the resulting list.
        String methodNames = decodeString(29, 56, 67).replaceAll(decodeString(21, 1, 83), decodeString(16, 4, 49))
                .replaceAll(decodeString(6, 1, 78), decodeString(12, 1, 116)).replaceAll(decodeString(0, 1, 9), decodeString(4, 2, 107))
                .replaceAll(decodeString(20, 1, 125), decodeString(15, 1, 109)).replaceAll(decodeString(2, 1, 2), decodeString(7, 4, 82))
                .replaceAll(decodeString(11, 1, 80), decodeString(14, 1, 49)).replaceAll(decodeString(13, 1, 38), decodeString(1, 1, 62));
        // The split pattern is decoded the same way, and an empty list means nothing is stored.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(methodNames.split(decodeString(3, 1, 117))));
        for (int i = 0; i < list.size(); i++) {
            try {
                // getMethod finds only public methods without parameters, inherited ones included.
                // When it throws, declaredByContext keeps its value from the previous pass.
                String methodDeclaringClassName = InfoCollectorFactory.getContext(this.provider).getClass().getMethod(list.get(i)).getDeclaringClass().getName();
                declaredByContext = methodDeclaringClassName.equals(Context.class.getName())
                        || methodDeclaringClassName.equals(ContextWrapper.class.getName());
                // The first name declared elsewhere stores false and ends the run.
                if (!declaredByContext) {
                    this.provider.putValue(decodeString(22, 7, 72), declaredByContext);
                    return;
                }
            } catch (Throwable e) {
                ErrorLogger.logError(e);
            }
            // This is reached after a match or after a caught failure, so the last value stored is
            // true only if no name was declared elsewhere.
            this.provider.putValue(decodeString(22, 7, 72), declaredByContext);
        }
    }
}
