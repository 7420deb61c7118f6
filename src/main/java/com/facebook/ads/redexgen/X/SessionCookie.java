/*
 * Turns a JSON array of cookie objects into SessionCookie instances and formats each one's
 * expiration for output. parseList is the only way to build one from outside. It parses the text,
 * skips entries that are not objects, and passes each object to the JSON constructor, which reads
 * four decoded keys and delegates to the field constructor. Fields are public and mutable.
 * isComplete checks them at call time, while hasValueAndDomain is computed once at construction
 * and is not refreshed if the fields change later.
 */
package com.facebook.ads.redexgen.X;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCookie {
    // Value
    public String value;
    // Name
    public String name;
    // Domain
    public String domain;
    // Expiration date
    public Date expirationDate;
    // Whether value and domain are present
    public boolean hasValueAndDomain;
    /**
     * Filled by the static block at the end of the class. decode reads slices of it.
     */
    private static byte[] encodedStrings;

    /**
     * Private, so instances come only from parseList via the JSON constructor.
     */
    private SessionCookie(String name, String value, String domain, Date expirationDate) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.expirationDate = expirationDate;
        // Only value and domain are checked here. isComplete() also requires a name.
        this.hasValueAndDomain = null != value && domain != null;
    }

    private SessionCookie(JSONObject json) {
        // optString gives an empty string for missing keys, never null, so hasValueAndDomain is always true
        // here. The expiry is in seconds: 60 becomes 60000 ms. A missing expiry gives 0.
        this(json.optString(decode(6, 3, 95)), json.optString(decode(0, 3, 30)), json.optString(decode(38, 5, 45)), new Date(json.optLong(decode(43, 10, 23)) * 1000));
    }

    public static List<SessionCookie> parseList(String json) {
        List<SessionCookie> retVal = null;
        // A null input, or text that is not a JSON array, returns null rather than an empty list.
        // An empty array returns an empty list.
        if (json != null) {
            JSONArray jsonArray = null;
            JSONObject jsonObject = null;
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException ex) {
                jsonArray = null;
            }

            if (jsonArray != null) {
                retVal = new ArrayList<SessionCookie>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException ex) {
                        jsonObject = null;
                    }

                    if (jsonObject != null) {
                        retVal.add(new SessionCookie(jsonObject));
                    }
                }
            }
        }
        return retVal;
    }

    // Without an expiration date, one hour from now is used.
    public final String getFormattedExpirationDate() {
        Date expirationDate = this.expirationDate;
        // For cookies from parseList the date is never null, so the fallback applies only if
        // expirationDate is later set to null.
        if (null == expirationDate) {
            expirationDate = new Date();
            // 3600000 ms is 60 × 60 × 1000, one hour.
            expirationDate.setTime(expirationDate.getTime() + 3600000);
        }
        String pattern = decode(9, 29, 119);
        // A new formatter is built on each call. The pattern and time zone both come from decoded
        // strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(decode(3, 3, 87)));
        return simpleDateFormat.format(expirationDate);
    }

    public final boolean isComplete() {
        // Checks the current field values, unlike hasValueAndDomain. JSON-built cookies pass
        // unless a field is set to null afterwards.
        if (null != this.name && null != this.value && null != this.domain) {
            return true;
        }
        return false;
    }

    /**
     * start + length must stay within encodedStrings, or copyOfRange throws.
     */
    private static String decode(int start, int length, int xorByte) {
        // Copies length bytes from start and XORs each with xorByte and 116. For example,
        // decode(43, 10, 23) reads the ten bytes used for the expiry key.
        byte[] token = Arrays.copyOfRange(encodedStrings, start, start + length);
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) (xorByte ^ (token[i] ^ 116));
        }
        return new String(token);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{
                1, 15, 19, 100, 110, 119, 94, 89, 71, 70, 70, 70, 47,
                35, 103, 103, 46, 78, 78, 78, 46, 122, 122, 122, 122, 35,
                75, 75, 57, 110, 110, 57, 112, 112, 35, 121, 121, 121, 47,
                56, 53, 44, 60, 6, 27, 19, 10, 17, 2, 23, 10, 12, 13};
    }

    static {
        initEncodedStrings();
    }
}
