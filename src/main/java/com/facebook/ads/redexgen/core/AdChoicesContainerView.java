package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Arrays;

public final class AdChoicesContainerView extends VideoContainer {
    private static byte[] encodedStrings;
    private final AdChoicesView adChoicesView;

    static {
        initEncodedStrings();
    }

    /**
     * The label text comes from the string table. Note the order: linkUrl is the link, linkExtra the extra
     * passed last, and cornerRadii holds the corner radii in dp.
     */
    public AdChoicesContainerView(Context context, String linkUrl, String linkExtra, float[] cornerRadii) {
        super(context);
        this.adChoicesView = new AdChoicesView(context, decryptString(0, 9, 42), linkUrl, cornerRadii, linkExtra);
        addView(this.adChoicesView);
    }

    // Decodes a string stored as shifted bytes in the table.
    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 30);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-119, -84, -117, -80, -73, -79, -85, -83, -69};
    }
}
