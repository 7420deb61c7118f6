package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Settings of one ad request; A09 turns them into the request parameters.
public final class AdRequestSettings {
    /**
     * The context, placement id and template are only set here, so placement and placementType
     * below always match the template given at construction.
     */
    private Context context;
    private String placementId;
    @Nullable
    private String userId;
    @Nullable
    private String extraData;
    @Nullable
    private RequestedAdSize adSize;
    /**
     * Fixed at construction; unlike the other settings it has no setter path at all.
     */
    @Nullable
    private final String testAdType;
    private TemplatePlacement placement;
    private AdTemplate template;
    private int flags;
    private final AdPlacementType placementType;
    private boolean testMode;
    private boolean mixedAudience;
    // Set through A0A
    private boolean A09;
    private final AdBid bid;

    public AdRequestSettings(
            Context context,
            String placementId,
            @Nullable RequestedAdSize adSize,
            AdTemplate template,
            @Nullable String testAdType,
            int flags,
            boolean testMode,
            boolean mixedAudience,
            AdBid bid,
            @Nullable String userId,
            @Nullable String extraData) {
        this.context = context;
        this.placementId = placementId;
        this.adSize = adSize;
        this.template = template;
        this.testAdType = testAdType;
        this.flags = flags;
        this.testMode = testMode;
        this.mixedAudience = mixedAudience;
        this.bid = bid;
        // placement is derived from the template, and placementType is read from placement once,
        // so the placement type cannot change after construction.
        this.placement = TemplatePlacement.fromTemplate(template);
        this.placementType = this.placement.getPlacementType();
        this.userId = userId;
        this.extraData = extraData;
    }

    public final int getFlags() {
        return flags;
    }

    public final TemplatePlacement getPlacement() {
        return placement;
    }

    public final AdTemplate getTemplate() {
        return template;
    }

    public final AdBid getBid() {
        return bid;
    }

    @Nullable
    public final RequestedAdSize getAdSize() {
        return adSize;
    }

    public final String getPlacementId() {
        return placementId;
    }

    /**
     * Builds a new map from the extras, so the caller's map is left unchanged. A key set below
     * replaces an extra with the same key, so these settings win over extras.
     */
    public final Map<String, String> buildParams(Map<String, String> extras) {
        // extras must not be null, since the HashMap copy constructor throws on null.
        Map<String, String> params = new HashMap<>(extras);
        // Whatever getAdvertisingId returns is put, null included, because putParam does no check.
        putParam(
                params,
                A00(190, 4, 31),
                AdvertisingIdHolder.getInstance().getAdvertisingId());

        // The value is one of two one-character constants, chosen by AdvertisingIdHolder.getInstance().isLimitAdTrackingEnabled(). The second is
        // the same constant that testMode sends below.
        final String seedName = A00(147, 9, 50);
        String flagValue = A00(12, 1, 11);
        if (!AdvertisingIdHolder.getInstance().isLimitAdTrackingEnabled()) {
            flagValue = A00(13, 1, 49);
        }
        putParam(params, seedName, flagValue);
        // Sent as the text "true" or "false".
        putParam(
                params,
                A00(194, 5, 75),
                String.valueOf(mixedAudience)
        );
        // Always sent, whatever placementId holds.
        putParam(
                params,
                A00(209, 12, 121),
                placementId
        );
        // An UNKNOWN placement type is left out rather than sent. Any other type is sent in lower
        // case.
        if (placementType != AdPlacementType.UNKNOWN) {
            // Lower-cased with the default locale.
            putParam(
                    params,
                    A00(232, 14, 125),
                    placementType.toString().toLowerCase()
            );
        }
        // Both size values are sent together, and only when a size was given.
        if (adSize != null) {
            // Both dimensions are sent as decimal strings.
            putParam(
                    params,
                    A00(142, 5, 116),
                    String.valueOf(adSize.getWidth())
            );
            putParam(
                    params,
                    A00(156, 6, 111),
                    String.valueOf(adSize.getHeight())
            );
        }
        if (template != null) {
            // The template's value is sent as a decimal string.
            putParam(
                    params,
                    A00(221, 11, 40),
                    String.valueOf(template.getValue())
            );
        }
        // When testMode is false the key is absent, not sent with a false value.
        if (testMode) {
            putParam(
                    params,
                    A00(84, 9, 75),
                    A00(13, 1, 49)
            );
        }
        if (testAdType != null) {
            putParam(
                    params,
                    A00(199, 10, 123),
                    testAdType
            );
        }
        // A zero flags value is left out.
        if (flags != 0) {
            // Only zero is skipped, so a negative flags value is sent as well.
            putParam(
                    params,
                    A00(162, 17, 10),
                    String.valueOf(flags)
            );
        }
        // This is only sent when true, so its value is always "true"; set it through A0A before
        // calling buildParams.
        if (A09) {
            putParam(
                    params,
                    A00(93, 22, 63),
                    String.valueOf(A09)
            );
        }
        // Always sent, read from the context at each call.
        putParam(
                params,
                A00(129, 13, 65),
                String.valueOf(ScreenDensity.getDensity(context))
        );
        // The time is taken at each call, so two calls with the same settings give different maps.
        putParam(
                params,
                A00(0, 12, 105),
                WallClock.formatSeconds(System.currentTimeMillis())
        );
        // Both conditions are needed; a null value is never put.
        if (bid.hasBid() && bid.getBidId() != null) {
            putParam(params, A00(14, 6, 25), bid.getBidId());
        }
        String configValue = bid.getBidderData();
        // TextUtils.isEmpty rejects both null and "", so neither is sent.
        if (!TextUtils.isEmpty(configValue)) {
            putParam(
                    params,
                    A00(115, 14, 82),
                    configValue
            );
        }
        if (userId != null) {
            putParam(params,
                    A00(37, 11, 3),
                    userId
            );
        }
        // A new random UUID is made on every call.
        putParam(params,
                A00(20, 17, 81),
                UUID.randomUUID().toString());

        // Always sent; the last load time is formatted in whole seconds.
        putParam(params, A00(48, 36, 55), WallClock.formatWholeSeconds(LastPlacementStore.getLastLoadTime(context)));

        if (extraData != null) {
            putParam(params, A00(179, 11, 7), extraData);
        }

        return params;
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    private void putParam(Map<String, String> params, String key, String value) {
        // No null check on key or value; HashMap accepts both.
        params.put(key, value);
    }

    /**
     * Only affects maps built by later buildParams calls.
     */
    public final void A0A(boolean enabled) {
        // False until called; the constructor never sets it.
        this.A09 = enabled;
    }

    // Decodes the string stored at encodedStrings[start, start + len)
    private static String A00(int start, int len, int key) {
        // Arrays.copyOfRange throws if start is past the end of encodedStrings, and pads with zeros if start
        // + len runs past it. Each byte is XORed with key and then 0x26. For example, key 31 gives
        // one mask of 31 ^ 0x26 = 0x39.
        byte[] decodedBytes = Arrays.copyOfRange(A0E, start, start + len);
        for (int i = 0; i < decodedBytes.length; i++) {
            decodedBytes[i] = (byte) ((decodedBytes[i] ^ key) ^ 0x26);
        }
        // Uses the platform default charset.
        return new String(decodedBytes);
    }

    static {
        // Must run before any decode call; every string key in buildParams depends on encodedStrings.
        A01();
    }

    /**
     * Has no initializer, so this later declaration keeps the array that initEncodedStrings set in the static
     * block above. Adding "= null" would wipe it.
     */
    private static byte[] A0E;

    private static void A01() {
        // A00 offsets index into this array, so changing its length or order shifts every key
        // buildParams sends.
        A0E = new byte[]{
                29, 10, 30, 26, 10, 28, 27, 16, 27, 6, 2, 10, 29, 38, 125, 118,
                123, 96, 118, 123, 52, 59, 62, 50, 57, 35, 40, 37, 50, 38, 34, 50,
                36, 35, 40, 62, 51, 118, 113, 100, 102, 110, 122, 113, 119, 100, 102, 96,
                80, 85, 78, 67, 84, 65, 94, 67, 69, 88, 95, 86, 78, 82,
                94, 95, 87, 88, 86, 78, 93, 80, 66, 69, 78, 68, 65, 85,
                80, 69, 84, 78, 69, 88, 92, 84, 57, 40, 62, 57, 50, 32,
                34, 41, 40, 80, 74, 70, 84, 76, 85, 77, 80, 70, 88, 93,
                70, 92, 65, 73, 92, 75, 80, 92, 87, 90, 92, 54, 61, 48,
                43, 32, 61, 57, 49, 43, 32, 59, 63, 49, 58, 44, 32, 56,
                53, 34, 52, 51, 53, 46, 36, 51, 34, 35, 5, 27, 22, 6,
                26, 93, 80, 82, 85, 75, 82, 88, 85, 83, 1, 12, 0, 14,
                1, 29, 98, 121, 97, 115, 109, 104, 127, 115, 126, 105, 125, 121,
                105, 127, 120, 105, 104, 100, 121, 117, 115, 96, 126, 105, 104, 111,
                117, 114, 112, 125, 127, 120, 46, 34, 61, 61, 44, 25, 24, 16,
                18, 2, 28, 25, 2, 20, 25, 15, 19, 30, 28, 26, 18, 26,
                17, 11, 0, 22, 27, 90, 75, 67, 94, 66, 79, 90, 75, 81,
                71, 74, 11, 23, 26, 24, 30, 22, 30, 21, 15, 4, 15, 2,
                11, 30
        };
    }
}
