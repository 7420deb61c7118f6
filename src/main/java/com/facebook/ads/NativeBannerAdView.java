/*
 * Static renderer for native banner ads. Both render calls take the loader's NativeBannerAdViewApi
 * and return the view it builds, with or without custom attributes. Type pairs each template
 * height in dp with a numeric code.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * Renders a native banner ad in one of the template heights.
 */
public class NativeBannerAdView {
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return DynamicLoaderFactory.makeLoader(context).createNativeBannerAdViewApi()
                .render(context, nativeBannerAd, type);
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type,
                              NativeAdViewAttributes attributes) {
        return DynamicLoaderFactory.makeLoader(context).createNativeBannerAdViewApi()
                .render(context, nativeBannerAd, type, attributes);
    }

    /**
     * The template heights, in dp.
     */
    public enum Type {
        /**
         * Codes do not follow declaration order: HEIGHT_120 has ordinal 2 but code 5.
         */
        HEIGHT_50(1, 50),
        HEIGHT_100(2, 100),
        HEIGHT_120(5, 120);

        private final int mEnumCode;
        private final int mHeight;

        Type(int enumCode, int height) {
            this.mEnumCode = enumCode;
            this.mHeight = height;
        }

        public int getEnumCode() {
            return this.mEnumCode;
        }

        public int getHeight() {
            return this.mHeight;
        }
    }
}
