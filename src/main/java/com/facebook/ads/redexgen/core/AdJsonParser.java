/*
 * Turns ad JSON into text and media value objects: each public parse method calls several private
 * readers and hands their strings to a builder. Every reader follows one pattern. It looks up the
 * same nested object under one decoded key, then reads one decoded field from it, and returns a
 * decoded fallback string when either the object or the field is absent. All key and fallback
 * strings come from decodeString over the static byte table, and class initialization fills that
 * table before the first call.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Provides functions to transform JSONObjects.
 */
public final class AdJsonParser {
    private AdJsonParser() {
    }

    /**
     * Title and subtitle both come from readNestedAdvertiser, so they always hold the same string.
     * Headline comes from readNestedImage, body from readNestedIcon, and no URL is set. Each
     * reader looks the nested object up again, so it is fetched five times per call.
     */
    public static AdTextInfo parseAdInfo(JSONObject adData) {
        return new AdTextInfoBuilder()
                .setTitle(readNestedAdvertiser(adData))
                .setSubtitle(readNestedAdvertiser(adData))
                .setFooter(readNestedFooter(adData))
                .setHeadline(readNestedImage(adData))
                .setBody(readNestedIcon(adData))
                .build();
    }

    /**
     * Maps readers differently from parseAdInfo: title from readNestedSubtitle, subtitle from
     * readNestedBody, body from readNestedUrl and url from readNestedLabel. No footer is passed to
     * the builder.
     */
    public static AdTextInfo parseAdInfoAlt(JSONObject adData) {
        return new AdTextInfoBuilder()
                .setTitle(readNestedSubtitle(adData))
                .setSubtitle(readNestedBody(adData))
                .setHeadline(readNestedHeadline(adData))
                .setBody(readNestedUrl(adData))
                .setUrl(readNestedLabel(adData))
                .build();
    }

    /**
     * Both fields are read from the same nested object the text readers use, not from a separate
     * media object.
     */
    public static MediaInfo parseMediaInfo(JSONObject mediaData) {
        return new MediaInfoBuilder()
                .setSponsor(readNestedSponsor(mediaData))
                .setCaption(readNestedCaption(mediaData))
                .build();
    }

    /**
     * The only public reader. Like the private ones, it returns the same fallback whether the
     * nested object is missing or only the field is absent, so callers cannot tell those cases
     * apart from a field that really holds the fallback text.
     */
    public static String readNestedText(JSONObject data) {
        // optJSONObject returns null when the key is absent or maps to something other than an
        // object, and the ternary below turns that null into the fallback.
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        // optString returns a non-string value, such as a number, in its string form, and returns
        // the second argument when the field is absent.
        return genericTextObject == null
                ? decodeString(173, 9, 105)
                : genericTextObject.optString(
                        decodeString(490, 9, 60),
                        decodeString(173, 9, 105));
    }

    /**
     * Its fallback is the 60-byte slice from offset 28, used in both branches, so a missing object
     * and a missing field give identical results.
     */
    private static String readNestedLabel(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(28, 60, 19)
                : genericTextObject.optString(
                        decodeString(100, 30, 96),
                        decodeString(28, 60, 19));
    }

    private static String readNestedUrl(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(474, 8, 105)
                : genericTextObject.optString(
                        decodeString(482, 8, 105),
                        decodeString(474, 8, 105));
    }

    private static String readNestedBody(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(196, 49, 60)
                : genericTextObject.optString(
                        decodeString(266, 28, 60),
                        decodeString(196, 49, 60));
    }

    private static String readNestedSubtitle(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(417, 46, 21)
                : genericTextObject.optString(
                        decodeString(159, 14, 40),
                        decodeString(417, 46, 21));
    }

    private static String readNestedHeadline(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(245, 17, 101)
                : genericTextObject.optString(
                        decodeString(0, 17, 81),
                        decodeString(245, 17, 101));
    }

    private static String readNestedIcon(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(522, 12, 70)
                : genericTextObject.optString(
                        decodeString(503, 19, 68),
                        decodeString(522, 12, 70));
    }

    private static String readNestedImage(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(366, 15, 42)
                : genericTextObject.optString(
                        decodeString(381, 19, 124),
                        decodeString(366, 15, 42));
    }

    private static String readNestedFooter(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(294, 72, 49)
                : genericTextObject.optString(
                        decodeString(182, 14, 104),
                        decodeString(294, 72, 49));
    }

    private static String readNestedAdvertiser(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(130, 29, 22)
                : genericTextObject.optString(
                        decodeString(17, 11, 80),
                        decodeString(130, 29, 22));
    }

    private static String readNestedSponsor(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        return genericTextObject == null
                ? decodeString(400, 17, 44)
                : genericTextObject.optString(
                        decodeString(463, 11, 62),
                        decodeString(400, 17, 44));
    }

    private static String readNestedCaption(JSONObject data) {
        JSONObject genericTextObject = data.optJSONObject(decodeString(88, 12, 83));

        // The field name here uses key 0, so each of its bytes is lowered by exactly 119.
        return genericTextObject == null
                ? decodeString(499, 4, 62)
                : genericTextObject.optString(
                        decodeString(262, 4, 0),
                        decodeString(499, 4, 62));
    }

    /**
     * Public, unlike the versions in the other two classes, so other code can pull strings from
     * this table by offset, length and key. Each byte b becomes (byte)(b - key - 119). With key
     * 83, for example, every byte drops by 202 and wraps around the signed byte range.
     */
    public static String decodeString(int startIndex, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(bytesData, startIndex, startIndex + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(bytes[i] - key - 119);
        }
        return new String(bytes);
    }

    /**
     * Holds 534 bytes, and the highest slice used, offset 522 with length 12, ends exactly at the
     * end. Arrays.copyOfRange pads with zero bytes rather than failing when a slice runs past the
     * end, so a wrong length shows up as odd text, not an exception.
     */
    private static byte[] bytesData;

    static {
        bytesData = new byte[]{
                43, 55, 54, 60, 49, 54, 61, 45, 39, 63,
                41, 60, 43, 48, 49, 54, 47, 52, 60, 51,
                59, 48, 38, 59, 48, 59, 51, 44, -29, -7,
                -1, -79, -10, -10, -86, -4, -17, -19,
                -17, -13, 0, -17, -86, 5, -5, -1,
                -21, -8, -2, -13, -2, 3, 7, 5,
                -19, -1, -4, -4, -17, -8, -19, 3,
                7, -86, -13, -16, -86, 3, -7, -1,
                -86, 1, -21, -2, -19, -14, -86, -2,
                -14, -13, -3, -86, 0, -13, -18, -17,
                -7, -72, 49, 47, 56, 47, 60, 51,
                45, 41, 62, 47, 66, 62, 75, 60,
                79, 75, 54, 57, 76, 57, 57, 67,
                60, 54, 78, 56, 64, 75, 64, 69,
                62, 54, 61, 70, 73, 54, 73, 60,
                78, 56, 73, 59, -44, -14, 1, -83,
                8, -2, 2, -18, -5, 1, -10, 1,
                6, 10, -6, -4, -1, -14, -83, 8,
                -16, 2, -1, -1, -14, -5, -16, 6,
                10, 6, 4, 13, 4, 17, 8, 2,
                -2, 17, 4, 22, 0, 17, 3, 51,
                80, 79, 78, 83, 79, 82, 69, 68,
                76, 84, 75, 83, 72, 62, 82, 84,
                65, 83, 72, 83, 75, 68, -10, 34,
                33, 39, 28, 33, 40, 24, -45, 42,
                20, 39, 22, 27, 28, 33, 26, -45,
                39, 34, -45, 37, 24, 22, 24, 28,
                41, 24, -45, 46, 36, 40, 20, 33,
                39, 28, 39, 44, 48, 46, 22, 40,
                37, 37, 24, 33, 22, 44, 48, 31,
                75, 74, 80, 69, 74, 81, 65, -4,
                51, 61, 80, 63, 68, 69, 74, 67,
                -22, -30, -32, -25, 22, 34, 33, 39,
                28, 33, 40, 24, 18, 42, 20, 39,
                22, 27, 28, 33, 26, 18, 25, 34,
                37, 18, 37, 24, 42, 20, 37, 23,
                -8, 20, 9, 33, -56, 9, 22, 23,
                28, 16, 13, 26, -56, 9, 12, -56,
                28, 23, -56, 15, 13, 28, -56, 35,
                25, 29, 9, 22, 28, 17, 28, 33,
                37, 21, 23, 26, 13, -56, 35, 11,
                29, 26, 26, 13, 22, 11, 33, 37,
                -44, -56, 23, 26, -56, 15, 23, -56,
                10, 9, 11, 19, -56, 28, 23, -56,
                28, 16, 13, -56, 15, 9, 21, 13,
                -15, 13, 2, 26, -63, -30, 15, 16,
                21, 9, 6, 19, -63, -30, 5, 96,
                104, 95, 103, 92, 82, 99, 98, 102,
                92, 103, 92, 105, 88, 82, 103, 88,
                107, 103, -11, 8, 26, 4, 21, 7,
                -61, 12, 17, -61, -2, 22, 8, 6,
                22, 0, 22, -49, -5, -6, 0, -11,
                -6, 1, -15, -84, 3, -19, 0, -17,
                -12, -11, -6, -13, -84, 0, -5, -84,
                -2, -15, -17, -15, -11, 2, -15, -84,
                -19, -6, -84, -11, -6, -71, -13, -19,
                -7, -15, -84, -2, -15, 3, -19, -2,
                -16, 39, 26, 44, 22, 39, 25, 20,
                30, 35, 20, 45, 35, 76, 79, 83,
                69, 0, 33, 68, 67, 76, 79, 83,
                69, 63, 65, 68, 38, 35, 34, 33,
                38, 34, 37, 24, 23, 8, 32, 30,
                37, 40, 48, 39, 47, 36, 26, 41,
                32, 34, 28, 47, 36, 49, 32, 26,
                47, 32, 51, 47, -1, 30, 32, 40,
                -35, 49, 44, -35, 4, 30, 42, 34
        };
    }
}
