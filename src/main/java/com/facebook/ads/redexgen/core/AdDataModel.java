/*
 * Builds an immutable, serializable snapshot of one ad from either of two response shapes.
 * fromNativeAdResponse reads a bundle plus its first entry, and fromAdResponse reads a standalone
 * ad. Both pass everything positionally into the one private constructor, and callers then read
 * values through the getters. The description is not taken from either response: each factory
 * produces it with decodeString from a slice of this class's own byte table, which the static
 * initializer fills when the class is first initialized, before any factory can run.
 */
package com.facebook.ads.redexgen.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents the data of an ad.
 */
public final class AdDataModel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across compatible changes to this class;
     * changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String requestId;
    private final String adTitle;
    private final boolean visible;
    private final String description;
    private final MediaInfo adInfo;
    private final AdImage adLink;
    private final AdMedia adMedia;
    private final AdVideo adVideo;
    private final AdPicture adPicture;
    private final AdCallToAction adCallToAction;
    private final int width;
    private final int height;
    private final String placementId;

    @SuppressWarnings("unchecked")
    public static AdDataModel fromNativeAdResponse(final AdDataBundle bundle) {

        // Entry 0 is read here and again below, so the bundle needs at least one entry. Picture,
        // video, image, visibility and width all come from that entry, while title, media, call to
        // action, media info, height and placement come from the bundle itself.
        final AdEntry adEntry = bundle.getEntries().get(0);

        // Arguments follow the constructor's parameter order, not the field order, so
        // adEntry.getImage() lands in adLink and the decoded text in description. Swapping two
        // arguments of the same type here would still compile but would mix up values.
        return new AdDataModel(
                bundle.getRequestId(),
                bundle.getTitle(),
                bundle.getMedia(),
                adEntry.getPicture(),
                adEntry.getVideo(),
                bundle.getCallToAction(),
                adEntry.getImage(),
                decodeString(14, 12, 30),
                bundle.getMediaInfo(),
                bundle.getEntries().get(0).isVisible(),
                bundle.getEntries().get(0).getImage().getWidth(),
                bundle.getHeight(),
                bundle.getPlacementId()
        );
    }

    /**
     * Unlike the native path, visibility is always true here and every value comes from the one
     * ad. ad.getImage() must not be null, because its width is read.
     */
    public static AdDataModel fromAdResponse(final StandaloneAd ad) {

        return new AdDataModel(
                ad.getRequestId(),
                ad.getTitle(),
                ad.getMedia(),
                ad.getPicture(),
                ad.getVideo(),
                ad.getCallToAction(),
                ad.getImage(),
                decodeString(0, 14, 38),
                ad.getMediaInfo(),
                true,
                ad.getImage().getWidth(),
                ad.getHeight(),
                ad.getPlacementId()
        );
    }

    /**
     * Returns the request identifier associated with the ad.
     *
     * @return The request identifier.
     */
    public final String getRequestId() {

        return this.requestId;
    }

    /**
     * Returns a description of the ad.
     *
     * @return ad description.
     */
    public final String getDescription() {

        return this.description;
    }

    /**
     * Returns the title of the ad.
     *
     * @return ad title.
     */
    public final String getAdTitle() {

        return this.adTitle;
    }

    /**
     * Returns ad assets data.
     *
     * @return ad assets data.
     */
    public final MediaInfo getAdInfo() {

        return this.adInfo;
    }

    /**
     * Returns media file data.
     *
     * @return ad media file data.
     */
    public final AdMedia getAdMedia() {

        return this.adMedia;
    }

    /**
     * Returns picture file data.
     *
     * @return ad picture file data.
     */
    public final AdPicture getAdPicture() {

        return this.adPicture;
    }

    /**
     * Returns call to action asset data.
     *
     * @return ad call to action data.
     */
    public final AdCallToAction getAdCallToAction() {

        return this.adCallToAction;
    }

    /**
     * Returns video file data.
     *
     * @return ad video data.
     */
    public final AdVideo getAdVideo() {

        return this.adVideo;
    }

    /**
     * Returns link data.
     */
    public final AdImage getAdLink() {

        return this.adLink;
    }

    /**
     * Parameter order differs from field declaration order. Both factories pass arguments
     * positionally, so any reordering here must be mirrored at both call sites.
     */
    private AdDataModel(final String requestId, final String adTitle,
                        final AdMedia adMedia, final AdPicture adPicture,
                        final AdVideo adVideo, final AdCallToAction adCallToAction,
                        final AdImage adLink,
                        final String description, final MediaInfo adInfo,
                        final boolean visible, final int width,
                        final int height, final String placementId) {
        this.requestId = requestId;
        this.adTitle = adTitle;
        this.adMedia = adMedia;
        this.adPicture = adPicture;
        this.adVideo = adVideo;
        this.adCallToAction = adCallToAction;
        this.adLink = adLink;
        this.description = description;
        this.visible = visible;
        this.adInfo = adInfo;
        this.width = width;
        this.height = height;
        this.placementId = placementId;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    /**
     * @return ad height.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Copies length bytes starting at startIndex, lowers each one by key + 55 with wraparound in
     * the signed byte range, and then builds a String with the platform default charset. With key
     * 30, for example, every byte drops by 85.
     */
    private static String decodeString(int startIndex, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(bytesData, startIndex, startIndex + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)(bytes[i] - key - 55);
        }
        return new String(bytes);
    }

    /**
     * Holds 26 bytes. The two calls in this class read offsets 0 to 13 and 14 to 25, so together
     * they use the whole table without overlap. The field is not final, but only the static block
     * assigns it.
     */
    private static byte[] bytesData;

    static {
        bytesData = new byte[]{
                -49, -62, -44, -66, -49, -63, -62, -63, -68, -45,
                -58, -63, -62, -52, -66, -61, -55, -70, -57, -56,
                -55, -66, -55, -66, -74, -63
        };
    }
}
