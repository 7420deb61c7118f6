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
        int i = 0;
        while (true) {
            switch (i < bytes.length ? '\u0003' : '\u0004') {
                case 3:
                    bytes[i] = (byte) (bytes[i] ^ key ^ 0x20);
                    i++;
                    break;
                case 4: {
                    return new String(bytes);
                }
            }
        }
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
        switch (!AdWebView.getWebView(this.adWebView).isDestroyed() ? '\u0004' : '\u0002') {
            case 2: {
                Log.w(AdWebView.getTag(), decrypt(0, 42, 84));
            }
            case 3: {

                return;
            }
            case 4: {
                AdWebView.getWebView(this.adWebView).loadUrl(decrypt(42, 11, 46) + AdWebView.getAdResponse(this.adWebView).getKey());

                break;
            }
        }
    }

    private static byte[] encodedStrings;
}
