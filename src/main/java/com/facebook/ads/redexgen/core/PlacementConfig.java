/*
 * Turns a JSON object of placement settings into typed fields that have defaults. fromJson
 * flattens each value to its string form. The private constructor then matches each key against a
 * fixed set of names and converts the value with the parser for that field, ignoring unmatched
 * keys. One key carries a cookie list, which is written into the WebView CookieManager during
 * construction. The creation time is captured on construction and, together with the TTL, is used
 * by AdQueue to decide expiry. Several getters convert seconds into milliseconds.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.SessionCookie;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PlacementConfig {
    private static final String logTag = PlacementConfig.class.getSimpleName();
    /**
     * lowerBound and upperBound are public and mutable, and they stay at -1 when their keys are
     * absent.
     */
    public int lowerBound = -1;
    public int upperBound = -1;
    private static final AdPlacementType defaultPlacementType = AdPlacementType.UNKNOWN;
    private AdPlacementType placementType = defaultPlacementType;
    /**
     * The default TTL is one hour, so getTtlMillis returns 3,600,000.
     */
    private int ttlSeconds = 3600;
    private int poolSize = 1;
    private int intervalMs = 1000;
    private int minSize = 0;
    private int startDelay = 0;
    private int maxSize = 200;
    private int fetchDelaySeconds = 0;
    private int cacheDurationSeconds = 20;
    private int timeoutMs = 10000;
    private boolean enabled = false;
    /**
     * Captured when the object is created, so the expiry window starts at parse time, not at fetch
     * time.
     */
    private final long createdAtMillis = System.currentTimeMillis();
    /**
     * Stays null unless the cookie key is present.
     */
    private List<SessionCookie> cookies = null;

    private PlacementConfig(Map<String, String> parameters) {
        Iterator parameterIterator = parameters.entrySet().iterator();

        // The outer loop body runs only once: the inner loop drains the iterator and then the
        // return exits.
        while (true) {
            Map.Entry parameter;
            String name;
            while (parameterIterator.hasNext()) {
                // keyIndex stays -1 when the hash matches no case, or when the hash matches but
                // equals fails. In that case the second switch does nothing and the entry is
                // skipped.
                byte keyIndex = -1;
                parameter = (Map.Entry) parameterIterator.next();
                name = (String) parameter.getKey();
                // The switch on hashCode selects a candidate name, and equals confirms it, so two
                // different names that share a hash are never confused.
                switch (name.hashCode()) {
                    case -1899431321:
                        if (name.equals(unpackString(295, 18, 21))) {
                            keyIndex = 12;
                        }
                        break;
                    case -1561601017:
                        if (name.equals(unpackString(28, 17, 54))) {
                            keyIndex = 4;
                        }
                        break;
                    case -856794442:
                        if (name.equals(unpackString(45, 26, 106))) {
                            keyIndex = 10;
                        }
                        break;
                    case -726276175:
                        if (name.equals(unpackString(241, 15, 59))) {
                            keyIndex = 11;
                        }
                        break;
                    case -634541425:
                        if (name.equals(unpackString(187, 32, 109))) {
                            keyIndex = 5;
                        }
                        break;
                    case -553208868:
                        if (name.equals(unpackString(87, 9, 44))) {
                            keyIndex = 6;
                        }
                        break;
                    case 3575610:
                        if (name.equals(unpackString(24, 4, 103))) {
                            keyIndex = 0;
                        }
                        break;
                    case 700812481:
                        if (name.equals(unpackString(161, 26, 111))) {
                            keyIndex = 1;
                        }
                        break;
                    case 858630459:
                        if (name.equals(unpackString(0, 24, 80))) {
                            keyIndex = 2;
                        }
                        break;
                    case 986744879:
                        if (name.equals(unpackString(103, 27, 65))) {
                            keyIndex = 13;
                        }
                        break;
                    case 1085444827:
                        if (name.equals(unpackString(96, 7, 2))) {
                            keyIndex = 3;
                        }
                        break;
                    case 1183549815:
                        if (name.equals(unpackString(130, 31, 38))) {
                            keyIndex = 9;
                        }
                        break;
                    case 1503616961:
                        if (name.equals(unpackString(71, 16, 94))) {
                            keyIndex = 8;
                        }
                        break;
                    case 2002133996:
                        if (name.equals(unpackString(280, 15, 29))) {
                            keyIndex = 7;
                        }
                }
                // Integer keys other than case 13 go through Integer.parseInt. A non-numeric value
                // such as "abc", or the string "null" that a JSON null turns into, throws
                // NumberFormatException out of the constructor and fromJson.
                switch (keyIndex) {
                    case 0:
                        this.placementType = AdPlacementType.fromString((String) parameter.getValue());
                        break;
                    case 1:
                        this.poolSize = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 2:
                        this.startDelay = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 3:
                        this.fetchDelaySeconds = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 4:
                        this.cacheDurationSeconds = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 5:
                        this.ttlSeconds = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 6:
                        // Boolean.valueOf yields true only for "true", in any letter case. Every
                        // other string gives false.
                        this.enabled = Boolean.valueOf((String) parameter.getValue()).booleanValue();
                        break;
                    case 7:
                        this.lowerBound = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 8:
                        this.upperBound = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 9:
                        this.minSize = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 10:
                        this.intervalMs = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 11:
                        this.timeoutMs = Integer.parseInt((String) parameter.getValue());
                        break;
                    case 12:
                        // The list is parsed and stored before the try block, so an exception from
                        // parseList is not caught below.
                        this.cookies = SessionCookie.parseList((String) parameter.getValue());

                        // Cookies are accepted while the configured ones are stored, then the previous setting is restored.
                        try {
                            CookieManager cookieManager = CookieManager.getInstance();
                            // The current accept-cookie setting is saved here so it can be put
                            // back after the cookies are written.
                            boolean acceptCookie = cookieManager.acceptCookie();
                            cookieManager.setAcceptCookie(true);
                            Iterator cookieIterator = this.cookies.iterator();

                            while (cookieIterator.hasNext()) {
                                SessionCookie cookie = (SessionCookie) cookieIterator.next();
                                // Only complete cookies are written, and any others are skipped
                                // silently.
                                if (cookie.isComplete()) {
                                    // The name, value, domain and formatted expiry date are joined
                                    // with fixed separator strings into a single cookie string for
                                    // setCookie.
                                    String cookieValue = cookie.name + unpackString(219, 1, 16) + cookie.value + unpackString(256, 8, 10) + cookie.domain + unpackString(271, 9, 104) + cookie.getFormattedExpirationDate() + unpackString(264, 7, 34);
                                    cookieManager.setCookie(cookie.domain, cookieValue);
                                }
                            }

                            // On API levels below 21, startSync is called on the CookieSyncManager
                            // so the new cookies are persisted.
                            if (Build.VERSION.SDK_INT < 21) {
                                CookieSyncManager.getInstance().startSync();
                            }

                            cookieManager.setAcceptCookie(acceptCookie);
                        } catch (Exception e) {
                            // Exceptions inside the try are logged as warnings and swallowed. The
                            // cookies field keeps the list that was already parsed.
                            Log.w(logTag, unpackString(220, 21, 112), e);
                        }
                        break;
                    case 13:
                        try {
                            // Unlike the other integer keys, a malformed value here falls back to
                            // the default of 200 and does not throw.
                            this.maxSize = Integer.parseInt((String) parameter.getValue());
                        } catch (NumberFormatException e) {
                            this.maxSize = 200;
                        }
                }
            }

            return;
        }
    }

    /**
     * A null input returns null. Otherwise every key is copied into a string map and handed to the
     * constructor.
     */
    public static PlacementConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            Iterator keys = json.keys();

            HashMap parameters;
            for (parameters = new HashMap(); keys.hasNext(); ) {
                String key = (String) keys.next();
                // String.valueOf turns numbers into decimal text, for example 30 becomes "30",
                // which parseInt accepts. A double such as 30.5 becomes "30.5", which parseInt
                // rejects.
                parameters.put(key, String.valueOf(json.opt(key)));
            }

            return new PlacementConfig(parameters);
        }
    }

    public int getTtlMillis() {
        // The multiplication is done in int arithmetic, for example 3600 → 3,600,000. Values above
        // 2,147,483 seconds overflow.
        return this.ttlSeconds * 1000;
    }

    public int getPoolSize() {
        return this.poolSize;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public int getMinSize() {
        return this.minSize;
    }

    public int getIntervalMs() {
        return this.intervalMs;
    }

    public int getStartDelay() {
        return this.startDelay;
    }

    public long getFetchDelayMillis() {
        // The multiplication happens in int before the widening to long, so overflow sets in at
        // the same threshold. For example, 5 → 5000.
        return (long) (this.fetchDelaySeconds * 1000);
    }

    public long getCacheDurationMillis() {
        // With the default of 20 seconds this returns 20,000.
        return (long) (this.cacheDurationSeconds * 1000);
    }

    public long getCreatedAtMillis() {
        return this.createdAtMillis;
    }

    public AdPlacementType getPlacementType() {
        return this.placementType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
    private static byte[] packedBytes;
    static {
        packedBytes = new byte[]{-1, -14, -18, 0, -22, -21, -14, -11, -14, -3, 2, -24, -20, -15, -18, -20, -12, -24, -3, -14, -20, -12, -18, -5, 20, 25, 16, 5, -31, -44, -43, -31, -44, -30, -41, -50, -29, -41, -31, -44, -30, -41, -34, -37, -45, 25, 12, 8, 26, 4, 5, 12, 15, 12, 23, 28, 2, 6, 11, 8, 6, 14, 2, 12, 17, 23, 8, 21, 25, 4, 15, 7, 3, -8, -6, -4, 4, -4, 5, 11, -10, -1, -4, 0, -2, -1, 11, -56, -58, -56, -51, -54, -58, -57, -47, -54, -83, -96, -95, -83, -96, -82, -93, -16, -29, -34, -33, -23, -39, -18, -29, -25, -33, -39, -22, -23, -26, -26, -29, -24, -31, -39, -29, -24, -18, -33, -20, -16, -37, -26, -43, -56, -60, -42, -64, -63, -56, -53, -56, -45, -40, -66, -62, -57, -60, -62, -54, -66, -56, -51, -56, -45, -56, -64, -53, -66, -61, -60, -53, -64, -40, 21, 17, 22, 7, 30, 17, 13, 31, 9, 10, 17, 20, 17, 28, 33, 7, 24, 13, 26, 11, 13, 22, 28, 9, 15, 13, 15, 20, 28, 7, 18, 15, 10, 7, 26, 15, 21, 20, 5, 10, 27, 24, 7, 26, 15, 21, 20, 5, 15, 20, 5, 25, 11, 9, 21, 20, 10, 25, -122, -17, 10, 18, 21, 14, 13, -55, 29, 24, -55, 28, 14, 29, -55, 12, 24, 24, 20, 18, 14, -41, -26, -39, -27, -23, -39, -25, -24, -45, -24, -35, -31, -39, -29, -23, -24, 126, -121, -78, -80, -92, -84, -79, -128, -106, -53, -68, -49, -61, -104, -118, -36, -26, 25, 17, 10, 19, 6, 20, -34, -58, -62, -73, -71, -69, -61, -69, -60, -54, -75, -51, -65, -70, -54, -66, -79, -67, -68, -60, -83, -62, -64, -81, -79, -71, -73, -68, -75, -83, -78, -81, -62, -81};
    }
    // Decodes an obfuscated string from packedBytes.
    private static String unpackString(int start, int length, int key){
        byte[] src = Arrays.copyOfRange(packedBytes, start, start + length);
        char raw;
        for(int i = 0; i < src.length; ++i) {
            raw = (char)src[i];
            // Each byte of the copied slice is shifted down by the key plus 57.
            raw = (char)(raw - key - 57);
            src[i] = (byte)raw;
        }
        return new String(src);}
}
