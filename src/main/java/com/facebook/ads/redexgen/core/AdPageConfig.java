/*
 * Holds a page-level ad configuration read from JSON. fromJson finds a nested page object and
 * reads URLs, texts, cache mode, placement, height and two flags from it. It takes the width from
 * the outer object through parseSize and passes everything positionally to the private
 * constructor. Every value except cacheKey is fixed at construction; cacheKey starts null and is
 * set later through setCacheKey. JSON keys and fallback texts come from decodeString over the
 * static byte table, and the two static default fields supply the placement and cache-mode
 * defaults.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Simple ad configuration container
 */
public final class AdPageConfig implements Serializable {

    private static final long serialVersionUID = -5352540123250859603L;

    private final String description;

    private final String callToAction;

    private final String imageUrl;

    private final String pageUrl;

    private final int width;

    private final int height;

    private final PageCacheMode networkType;

    private final boolean precacheEnabled;

    private final AdType placement;

    /**
     * The only mutable field. Neither fromJson nor the constructor sets it, so it stays null until
     * setCacheKey runs. Because it is not transient, it is serialized along with the others.
     */
    private String cacheKey;

    private final boolean clickable;

    /**
     * Width arrives third and height seventh, with the two texts between them. fromJson passes
     * arguments in exactly this order, so reordering these parameters requires changing that call
     * as well.
     */
    private AdPageConfig(final String pageUrl, final String imageUrl, final int width,
              final String description, final String callToAction,
                      final PageCacheMode networkType, final int height,
                      final boolean clickable,
                              final boolean precacheEnabled,
                              final AdType placement) {
        this.pageUrl = pageUrl;
        this.imageUrl = imageUrl;
        this.width = width;
        this.description = description;
        this.callToAction = callToAction;
        this.networkType = networkType;
        this.height = height;
        this.clickable = clickable;
        this.precacheEnabled = precacheEnabled;
        this.placement = placement;
    }


    /**
     * Parses size from JSON object
     * @param jsonObject to be parsed
     * @return parsed size
     */
    private static int parseSize(final JSONObject jsonObject) {
        // Falls back to a second key, defaulting to 0, when the first one is absent.
        if (jsonObject.has(decodeString(130, 17, 53))) {
            // optInt yields 0 when the value is present but cannot be read as a number.
            return jsonObject.optInt(decodeString(130, 17, 53));
        } else {
            return jsonObject.optInt(decodeString(160, 19, 56), 0);
        }
    }

    /**
     * Creates a configuration from JSON.
     *
     * @param json config.
     * @return ad config.
     */
    @Nullable
    public static AdPageConfig fromJson(final JSONObject json) {

        // Without the nested page object there is nothing to configure, so the method returns
        // null, and callers must check for it as the Nullable annotation marks.
        final JSONObject pageJson = json.optJSONObject(decodeString(91, 13, 84));

        if (pageJson == null) {
            return null;
        }

        // When the placement key is absent, the default placement's own name is passed to
        // fromName, so the missing case resolves through the same lookup as a present one.
        final AdType placement =
                AdType.fromName(
                        pageJson.optString(
                                decodeString(0, 17, 92),
                                defaultPlacement.name()));
        // optString without a fallback gives an empty string, not null, when the key is absent;
        // the same holds for imageUrl below.
        final String pageUrl =
                pageJson.optString(
                        decodeString(227, 3, 7));
        final String imageUrl =
                pageJson.optString(
                        decodeString(230, 19, 83));
        // Size is read from the outer json, not from pageJson.
        final int size = parseSize(json);

        final String description =
                parseDescription(pageJson);

        final String callToAction =
                parseCallToAction(pageJson);

        final PageCacheMode networkType =
                parseNetworkType(pageJson);

        // Height falls back to 5000 when the key is missing or not numeric.
        final int height =
                pageJson.optInt(
                        decodeString(195, 32, 112),
                        5000);

        // clickable defaults to true when its key is absent, while the one-argument optBoolean
        // used for the precache flag defaults to false.
        return new AdPageConfig(
                pageUrl,
                imageUrl,
                size,
                description,
                callToAction,
                networkType,
                height,
                        pageJson.optBoolean(
                                decodeString(17, 17, 52),
                                true),
                        pageJson.optBoolean(
                                decodeString(104, 15, 68)),
                        placement);
    }

    /**
     * Reads an int code, defaulting to the default mode's own value, and converts it with
     * fromValue, so an absent key resolves through the same conversion as a present one.
     */
    private static PageCacheMode parseNetworkType(JSONObject pageJson) {
        return PageCacheMode.fromValue(pageJson.optInt(
                decodeString(119, 11, 73), defaultNetworkType.getValue()));
    }


    /**
     * Parses call to action from JSON object
     * @param pageJson JSON to be parsed
     * @return parsed call to action
     */
    private static String parseCallToAction(final JSONObject pageJson) {
        // Description and call to action both read this same nested text object, each under its
        // own field name and with its own fallback. That fallback is returned both when the object
        // is missing and when the field is absent.
        final JSONObject genericTextObject =
                pageJson.optJSONObject(decodeString(79, 12, 16));

        return genericTextObject == null
                ? decodeString(34, 45, 39)
                : genericTextObject.optString(
                        decodeString(179, 16, 51),
                        decodeString(34, 45, 39));
    }

    private static String parseDescription(final JSONObject pageJson) {
            final JSONObject genericTextObject =
                    pageJson.optJSONObject(decodeString(79, 12, 16));

            return genericTextObject == null
                ? decodeString(147, 13, 77)
                : genericTextObject.optString(
                        decodeString(249, 18, 53),
                        decodeString(147, 13, 77));
    }

    /**
     * Returns the width of the ad.
     *
     * @return ad width.
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Returns the height of the ad.
     *
     * @return ad height.
     */
    public final int getHeight() {
        return this.height;
    }

    /**
     * Returns the placement the ad is meant for.
     *
     * @return placement.
     */
    public final AdType getPlacement() {
        return this.placement;
    }

    /**
     * Returns the network type.
     *
     * @return network type.
     */
    public final PageCacheMode getNetworkType() {
        return this.networkType;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPageUrl() {
        return this.pageUrl;
    }

    /**
     * Returns the ad description.
     *
     * @return ad description.
     */
    public final String getDescription() {
        return this.description;
    }

    public final void setCacheKey(final String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Returns whether the ad is clickable.
     *
     * @return clickable status.
     */
    public final boolean getClickable() {
        return this.clickable;
    }

    /**
     * Default network type if config is not set.
     */
    private static final PageCacheMode defaultNetworkType = PageCacheMode.DEFAULT;

    /**
     * Default placement.
     */
    private static final AdType defaultPlacement = AdType.DEFAULT;
    /**
     * XORs each copied byte with key and then with 0x11, which equals one XOR with key ^ 0x11. For
     * key 53 that is 0x35 ^ 0x11 = 0x24, so each byte is XORed with 36. Applying the same XOR
     * twice restores the input.
     */
    private static String decodeString(int startIndex, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(bytesData, startIndex, startIndex + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(bytes[i] ^ key ^ 0x11);
        }
        return new String(bytes);
    }

    /**
     * Holds 267 bytes, and the last slice read, offset 249 with length 18, ends exactly at the
     * end. Only the static block assigns it, during class initialization and before any static
     * method can run.
     */
    private static byte[] bytesData;

    static {
        bytesData = new byte[]{
                61, 63, 40, 46, 44, 46, 37, 36, 35, 42,
                18, 32, 40, 57, 37, 34, 41, 64, 75, 68, 
                71, 73, 64, 122, 76, 75, 81, 87, 74, 122,
                70, 68, 87, 65, 102, 90, 87, 79, 22, 101,
                66, 89, 68, 83, 22, 65, 95, 90, 90, 22,
                87, 67, 66, 89, 91, 87, 66, 95, 85, 87,
                90, 90, 79, 22, 89, 70, 83, 88, 22, 95,
                88, 22, 109, 69, 83, 85, 69, 107, 69, 102,
                100, 111, 100, 115, 104, 98, 94, 117, 100, 121,
                117, 53, 41, 36, 60, 36, 39, 41, 32, 26,
                33, 36, 49, 36, 48, 59, 52, 55, 57, 48,
                10, 48, 59, 49, 10, 54, 52, 39, 49, 55,
                42, 49, 61, 54, 44, 57, 44, 49, 55, 54,
                87, 79, 77, 84, 84, 69, 70, 72, 65, 123,
                87, 65, 71, 75, 74, 64, 87, 14, 57, 43,
                61, 46, 56, 57, 56, 124, 12, 48, 61, 37,
                92, 71, 90, 66, 64, 89, 89, 72, 75, 69,
                76, 118, 90, 76, 74, 70, 71, 77, 90, 70,
                71, 78, 67, 91, 125, 65, 78, 75, 65, 73,
                125, 86, 71, 90, 86, 22, 4, 3, 62, 23,
                8, 4, 22, 62, 21, 8, 12, 4, 14, 20,
                21, 62, 8, 15, 62, 12, 8, 13, 13, 8,
                18, 4, 2, 14, 15, 5, 18, 99, 100, 127, 
                43, 44, 54, 48, 45, 29, 33, 35, 48, 38,
                29, 43, 33, 45, 44, 29, 55, 48, 46,
                86, 65, 83, 69, 86, 64, 65, 64, 123, 84,
                72, 69, 93, 123, 80, 65, 92, 80
        };
    }
}
