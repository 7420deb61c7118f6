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

/**
 * Entry parsed from a JSON array. Fields are public and set only by the constructors.
 */
public final class JH {
    // Value
    public String A00;
    // Name
    public String A01;
    // Domain
    public String A02;
    // Expiration date
    public Date A03;
    // Whether value and domain are present
    public boolean A04;
    private static byte[] A05;

    private JH(String name, String value, String domain, Date expirationDate) {
        this.A01 = name;
        this.A00 = value;
        this.A02 = domain;
        this.A03 = expirationDate;
        // Only value and domain are checked here. isComplete() also requires a name.
        this.A04 = null != value && domain != null;
    }

    private JH(JSONObject json) {
        // optString gives an empty string for missing keys, never null, so hasValueAndDomain is always true
        // here. The expiry is in seconds: 60 becomes 60000 ms. A missing expiry gives 0.
        this(json.optString(A00(6, 3, 95)), json.optString(A00(0, 3, 30)), json.optString(A00(38, 5, 45)), new Date(json.optLong(A00(43, 10, 23)) * 1000));
    }

    /**
     * Returns null for null or unparsable input and an empty list for an empty array. Elements
     * that are not objects are skipped.
     */
    public static List<JH> A01(String json) {
        List<JH> retVal = null;
        if (json != null) {
            JSONArray jsonArray = null;
            JSONObject jsonObject = null;
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException ex) {
                jsonArray = null;
            }

            if (jsonArray != null) {
                retVal = new ArrayList<JH>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException ex) {
                        jsonObject = null;
                    }

                    if (jsonObject != null) {
                        retVal.add(new JH(jsonObject));
                    }
                }
            }
        }
        return retVal;
    }

    // Without an expiration date, one hour from now is used.
    public final String A03() {
        Date expirationDate = this.A03;
        if (null == expirationDate) {
            expirationDate = new Date();
            expirationDate.setTime(expirationDate.getTime() + 3600000);
        }
        String pattern = A00(9, 29, 119);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern(pattern);
        // A fixed time zone keeps the output independent of the device's zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(A00(3, 3, 87)));
        return simpleDateFormat.format(expirationDate);
    }

    public final boolean A04() {
        if (null != this.A01 && null != this.A00 && null != this.A02) {
            return true;
        }
        return false;
    }

    /**
     * start + length must stay within encodedStrings, or copyOfRange throws.
     */
    private static String A00(int start, int length, int xorByte) {
        byte[] token = Arrays.copyOfRange(A05, start, start + length);
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) (xorByte ^ (token[i] ^ 116));
        }
        return new String(token);
    }

    private static void A02() {
        A05 = new byte[]{
                1, 15, 19, 100, 110, 119, 94, 89, 71, 70, 70, 70, 47,
                35, 103, 103, 46, 78, 78, 78, 46, 122, 122, 122, 122, 35,
                75, 75, 57, 110, 110, 57, 112, 112, 35, 121, 121, 121, 47,
                56, 53, 44, 60, 6, 27, 19, 10, 17, 2, 23, 10, 12, 13};
    }

    static {
        A02();
    }
}
