package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * Renders a native ad in one of the template heights: media, icon, texts and call to action.
 */
public class NativeAdView {
    /**
     * The returned view is built for the given template height.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return DynamicLoaderFactory.makeLoader(context).createNativeAdViewApi()
                .render(context, nativeAd, type);
    }

    /**
     * The template heights, in dp.
     */
    public enum Type {
        /**
         * Enum codes number templates across both ad view kinds: 3 and 4 here, 1, 2 and 5 in
         * NativeBannerAdView, so none repeat.
         */
        HEIGHT_300(3, 300),
        HEIGHT_400(4, 400);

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
