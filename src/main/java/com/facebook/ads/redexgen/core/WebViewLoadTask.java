package com.facebook.ads.redexgen.core;

import android.util.Log;

import java.util.Arrays;

public final class WebViewLoadTask extends BaseTask {
    static {
        initEncodedStrings();
    }

    // Decodes a slice of the obfuscated string table.
    private static String decrypt(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x20);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{35, 17, 22, 2, 29, 17, 3, 84, 21, 24, 6, 17, 21, 16, 13, 84, 16, 17, 7, 0, 6, 27, 13, 17, 16, 88, 84, 23, 21, 26, 26, 27, 0, 84, 21, 23, 0, 29, 2, 21, 0, 17, 100, 111, 120, 111, 125, 109, 124, 103, 126, 122, 52};
    }

    public final AdWebView adWebView;

    public WebViewLoadTask(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public final void runTask() {
        if (AdWebView.getWebView(this.adWebView).isDestroyed()) {
            Log.w(AdWebView.getTag(), decrypt(0, 42, 84));
            return;
        }
        AdWebView.getWebView(this.adWebView).loadUrl(decrypt(42, 11, 46) + AdWebView.getAdResponse(this.adWebView).getKey());
    }

    private static byte[] encodedStrings;
}
