/*
 * Builds a plain LinearLayout holding one AdTextView, styled with the subtitle style, whose text
 * is an ad value looked up under a key decoded from a byte table.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.redexgen.X.InternalNativeAd;
import com.facebook.ads.redexgen.X.NativeAdStyle;

import java.util.Arrays;

public abstract class TitleLayoutFactory {
    private static byte[] encodedStrings;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{43, 39, 27, 33, 25, 36, 23, 27, 39, 38, 44, 29, 48, 44};
    }

    static {
        initEncodedStrings();
    }

    private TitleLayoutFactory() {
    }

    /**
     * The layout keeps LinearLayout defaults, and the text view is added with default layout
     * params.
     */
    public static LinearLayout buildTitleLayout(Context context, InternalNativeAd nativeAdBase, NativeAdStyle adStyle) {
        LinearLayout linearLayout = new LinearLayout(context);
        AdTextView textView = new AdTextView(context);
        // The lookup key is the whole 14-byte table, decoded with key 62.
        textView.setText(nativeAdBase.getAdValue(decode(0, 14, 62)));
        adStyle.applySubtitleStyle(textView);
        linearLayout.addView(textView);
        return linearLayout;
    }

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte becomes the byte minus key minus 122, truncated to a byte, so values wrap
            // around.
            copyOfRange[index] = (byte) ((copyOfRange[index] - key) - 122);
        }
        return new String(copyOfRange);
    }
}
