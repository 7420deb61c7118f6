package com.facebook.ads.redexgen.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdWebViewResponse implements AdInfo {
    private final String key;
    private final String requestId;
    private final Collection<String> detectionStrings;
    private final String reportUrl;
    private final AdType adType;
    private final String title;
    private final Map<String, String> metadata;

    static {
        initEncodedStrings();
    }

    // Decodes a slice of the obfuscated string table.
    public static String decrypt(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (true) {
            switch (i < bytes.length ? '\u0003' : '\u0004') {
                case 3:
                    bytes[i] = (byte) (bytes[i] ^ key ^ 0x3d);
                    i++;
                    break;
                case 4: {
                    return new String(bytes);
                }
            }
        }
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{48, 60, 47, 54, 40, 45, 119, 127, 110, 123, 126, 123, 110, 123, 108, 107, 115, 100, 105, 108, 97, 100, 113, 108, 106, 107, 90, 103, 96, 109, 100, 115, 108, 106, 119, 78, 79, 94, 79, 73, 94, 67, 69, 68, 117, 89, 94, 88, 67, 68, 77, 89, 27, 12, 120, 111, 123, 127, 111, 121, 126, 85, 99, 110, 74, 72, 95, 66, 93, 74, 95, 66, 68, 69, 116, 72, 68, 70, 70, 74, 69, 79};
    }

    private AdWebViewResponse(String requestId,
                        String key,
                        AdType adType,
                        Collection<String> detectionStrings, Map<String, String> metadata, String title, String reportUrl) {
        this.requestId = requestId;
        this.key = key;
        this.adType = adType;
        this.detectionStrings = detectionStrings;
        this.metadata = metadata;
        this.title = title;
        this.reportUrl = reportUrl;
    }

    public static AdWebViewResponse fromJson(JSONObject response) {
        AdWebViewResponse adResponse;
        if (response != null) {
            String requestId = response.optString(decrypt(0, 6, 96));
            String key = response.optString(decrypt(64, 18, 22));
            String title = response.optString(decrypt(54, 10, 55));
            String reportUrl = JsonUtils.getOptString(response, decrypt(52, 2, 69));
            AdType adType = AdType.fromString(response.optString(decrypt(14, 21, 56)));
            JSONArray detectionStringsJson = null;
            try {
                detectionStringsJson = new JSONArray(response.optString(decrypt(35, 17, 23)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Collection<String> detectionStrings = JsonUtils.toStringList(detectionStringsJson);
            JSONObject metadataJson = response.optJSONObject(decrypt(6, 8, 39));
            Map<String, String> metadata = new HashMap();
            if (metadataJson != null) {
                Iterator<String> iterator = metadataJson.keys();
                while (iterator.hasNext()) {
                    String metadataKey = iterator.next();
                    metadata.put(metadataKey, metadataJson.optString(metadataKey));
                }
            }
            adResponse = new AdWebViewResponse(requestId, key, adType, detectionStrings, metadata, title, reportUrl);
        } else {
            adResponse = null;
        }
        return adResponse;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public final String getReportUrl() {
        return this.reportUrl;
    }

    @Override
    public final Collection<String> getDetectionStrings() {
        return this.detectionStrings;
    }

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    private static byte[] encodedStrings;
}
