/*
 * Common base of the native ad formats. The constructor asks the process's loader for a
 * NativeAdBaseApi for this ad, and every public method delegates to it. Callers set a listener,
 * call loadAd, read the texts once loaded, and call unregisterView and destroy when done. Image
 * holds an ad image's URL, and NativeComponentTag names the roles that tagView marks an app's
 * views with.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * What native ads and native banner ads share: loading, texts and the internal ad.
 */
public abstract class NativeAdBase implements Ad {
    private final NativeAdBaseApi mNativeAdBaseApi;

    NativeAdBase(Context context, String placementId) {
        this.mNativeAdBaseApi = DynamicLoaderFactory.makeLoader(context)
                .createNativeAdBaseApi(context, placementId, this);
    }

    /**
     * Returns the same implementation object that every call here uses, so anything done through
     * it affects this ad.
     */
    public NativeAdBaseApi getInternalNativeAd() {
        return this.mNativeAdBaseApi;
    }

    public void setAdListener(NativeAdListener listener) {
        this.mNativeAdBaseApi.setAdListener(listener);
    }

    public void loadAd() {
        this.mNativeAdBaseApi.loadAd();
    }

    @Override
    public String getPlacementId() {
        return this.mNativeAdBaseApi.getPlacementId();
    }

    public String getAdvertiserName() {
        return this.mNativeAdBaseApi.getAdvertiserName();
    }

    public String getSponsoredTranslation() {
        return this.mNativeAdBaseApi.getSponsoredTranslation();
    }

    public void unregisterView() {
        this.mNativeAdBaseApi.unregisterView();
    }

    @Override
    public void destroy() {
        this.mNativeAdBaseApi.destroy();
    }

    /**
     * An image of the ad, by URL.
     */
    public static class Image {
        private final String mUrl;

        public Image(String url) {
            this.mUrl = url;
        }

        public String getUrl() {
            return this.mUrl;
        }
    }

    /**
     * The part of a native ad that an app's view shows.
     */
    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_COVER_IMAGE,
        AD_SUBTITLE,
        AD_BODY,
        AD_CALL_TO_ACTION,
        AD_SOCIAL_CONTEXT,
        AD_CHOICES_ICON,
        AD_OPTIONS_VIEW,
        AD_MEDIA;

        /**
         * The loader is looked up through the view's context, and its NativeComponentTagApi does
         * the tagging.
         */
        public static void tagView(View view, NativeComponentTag tag) {
            DynamicLoaderFactory.makeLoader(view.getContext())
                    .createNativeComponentTagApi().tagView(view, tag);
        }
    }
}
