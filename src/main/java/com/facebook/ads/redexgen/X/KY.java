package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.EventLogger7;
import com.facebook.ads.redexgen.core.LogConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide tables: triggerEventsByName maps a name to its list of trigger events, and
 * cachedTriggerByName maps a name to the trigger event it was cached under.
 */
public final class KY {
    private static final Map<String, List<String>> A02 = new HashMap<>();
    private static final Map<String, String> A01 = new HashMap<>();

    private KY() {

    }

    @Nullable
    public static String A01(String eventName) {
        return A01.get(eventName);
    }

    /**
     * On a JSONException the error is reported and the strings read so far are returned, so a bad
     * element shortens the list.
     */
    private static List<String> A02(final Context context,
                                    final JSONArray stringsArray) {
        List<String> stringsList = new ArrayList<>();
        try {
            for (int i = 0; i < stringsArray.length(); i++) {
                stringsList.add(stringsArray.getString(i));
            }
        } catch (JSONException e) {
            EventLogger7.logEvent(context, A00(115, 17, 127), LogConstants.code1401, new EventLogException(e));
        }
        return stringsList;
    }

    private static void A04(Context context,
                            String url,
                            long timestamp) {
        KL eventLogger;
        // the logger is looked up reflectively; no beacon is sent if that fails
        try {
            eventLogger = (KL) Class.forName(A00(0, 52, 48))
                    .getMethod(A00(64, 11, 123), Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            return;
        }
        // The url becomes the reporter's event name, so the beacon goes out only if
        // triggerEventsByName already lists KV.A0D's name under it. This is why registerTrackers
        // registers before calling sendBeacon.
        KW eventReporter = new KW(url, eventLogger);
        Map<String, String> extraData = new HashMap<>();
        extraData.put(A00(79, 15, 15), ON.A06(timestamp));
        extraData.put(A00(52, 12, 42), ON.A04(timestamp));
        eventReporter.A02(KV.A0D, extraData);
    }

    /**
     * Without a trigger event, the ad's own list is used and nothing is cached. With one, the list
     * stored earlier for it is reused. An unknown trigger, or an empty one with no list, does
     * nothing.
     */
    public static void A05(Context context,
                           JSONObject adObject,
                           long timestamp,
                           @Nullable String triggerEvent) {
        JSONObject conversionTrackers = adObject.optJSONObject(A00(75, 4, 124));
        if (conversionTrackers == null) {
            return;
        }

        JSONArray supportTrackers = adObject.optJSONArray(A00(96, 6, 62));
        if (TextUtils.isEmpty(triggerEvent) && supportTrackers != null) {
            A06(context,
                    conversionTrackers, A02(context, supportTrackers),
                    timestamp, null);
            return;
        }

        if (!TextUtils.isEmpty(triggerEvent) &&
                A02.containsKey(triggerEvent)) {
            A06(context, conversionTrackers, A02.get(triggerEvent),
                    timestamp, triggerEvent);
        }
    }

    /**
     * Handles either a single tracker string or an array of tracker objects. The single form wins
     * when both are present.
     */
    private static void A06(Context context,
                            JSONObject adObject,
                            List<String> triggerEvents,
                            long timestamp,
                            @Nullable String triggerEventToCache) {
        if (adObject.has(A00(94, 2, 43))) {
            String currentTrigger = adObject.optString(A00(94, 2, 43));
            // Both registrations must come before sendBeacon; otherwise KW's isRegistered check
            // fails and the beacon is dropped.
            A08(currentTrigger, triggerEventToCache);
            A09(currentTrigger, triggerEvents);
            A04(context, currentTrigger, timestamp);
            return;
        }

        if (!adObject.has(A00(102, 13, 77))) {
            return;
        }

        JSONArray appTriggers = adObject.optJSONArray(A00(102, 13, 77));

        // Entries that are not objects are skipped. If entry 0 is skipped, no beacon is sent for
        // this array.
        for (int i = 0 ; i < appTriggers.length() ; i++) {
            JSONObject trigger = appTriggers.optJSONObject(i);
            if (trigger == null) {
                continue;
            }

            String asString = trigger.optString(A00(94, 2, 43));
            A08(asString, triggerEventToCache);
            A09(asString, triggerEvents);

            // only the first entry sends a beacon
            if (i == 0) {
                A04(context, asString, timestamp);
            }
        }
    }

    public static void A07(final View view,
                           final KW reporter,
                           final KV action) {
        view.addOnAttachStateChangeListener(new KX(reporter, action));
    }

    /**
     * An empty name or trigger is ignored. A later call for the same name overwrites the earlier
     * trigger.
     */
    private static void A08(@Nullable String actionName,
                            @Nullable String triggerEvent) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        if (TextUtils.isEmpty(triggerEvent)) {
            return;
        }
        KY.A01.put(actionName, triggerEvent);
    }

    /**
     * An empty list is not stored, so an earlier entry for the name survives. A non-empty list
     * replaces it, stored by reference.
     */
    private static void A09(String actionName,
                            List<String> triggerEvents) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        if (triggerEvents.isEmpty()) {
            return;
        }
        KY.A02.put(actionName, triggerEvents);
    }

    public static boolean A0A(final String triggerEvent,
                              final KV action) {
        return A0B(triggerEvent, action.A02());
    }

    /**
     * True only when triggerEvent is registered and its list contains actionName.
     */
    public static boolean A0B(String triggerEvent, String actionName) {
        return KY.A02.containsKey(triggerEvent) &&
                KY.A02.get(triggerEvent).contains(actionName);
    }

    /**
     * Rebuilds a string from a slice of encodedStrings by XOR with xorNumber and 98.
     */
    private static String A00(int index,
            int length, int xorNumber) {
        byte[] keyBytes = Arrays.copyOfRange(A00, index, index +
                length);
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) (keyBytes[i] ^ xorNumber ^ 98);
        }
        return new String(keyBytes);
    }

    private static byte[] A00;

    static {
        A03();
    }

    private static void A03() {
        A00 = new byte[]{49, 61, 63, 124, 52, 51, 49, 55, 48, 61, 61, 57, 124, 51, 54, 33, 124, 59, 60, 38, 55, 32, 60, 51, 62, 124, 62, 61, 53, 53, 59, 60, 53, 124, 19, 54, 23, 36, 55, 60, 38, 31, 51, 60, 51, 53, 55, 32, 27, 63, 34, 62, 36, 39, 41, 44, 23, 60, 33, 37, 45, 23, 37, 59, 126, 124, 109, 80, 119, 106, 109, 120, 119, 122, 124, 122, 127, 106, 127, 31, 8, 28, 24, 8, 30, 25, 50, 25, 4, 0, 8, 50, 0, 30, 42, 61, 58, 41, 50, 50, 57, 48, 76, 71, 64, 64, 92, 78, 77, 67, 74, 112, 78, 75, 92, 104, 101, 66, 123, 104, 115, 115, 120, 113, 66, 113, 114, 122, 122, 116, 115, 122};
    }

}
