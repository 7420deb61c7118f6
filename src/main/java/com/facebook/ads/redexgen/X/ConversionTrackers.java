/*
 * Links names read from an ad's JSON to a list of trigger events, and to the trigger event they
 * were registered under, then sends one beacon per registration. handleTrackers picks a list,
 * either the ad's own or one stored earlier under triggerEvent, and passes it to registerTrackers.
 * registerTrackers stores it through cacheTrigger and putTriggerEvents and then calls sendBeacon.
 * ActionReporter later checks isRegistered against the same table, so a report goes out only after
 * a matching registration.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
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
public final class ConversionTrackers {
    /**
     * Entries are only added or replaced here, never removed, so registering the same name again
     * overwrites its earlier list.
     */
    private static final Map<String, List<String>> triggerEventsByName = new HashMap<>();
    private static final Map<String, String> cachedTriggerByName = new HashMap<>();

    private ConversionTrackers() {

    }

    @Nullable
    public static String getCachedTrigger(String eventName) {
        return cachedTriggerByName.get(eventName);
    }

    /**
     * On a JSONException it logs and returns the strings read so far, so a bad third entry gives a
     * two-item list. An empty array gives an empty list, which putTriggerEvents then declines to
     * store.
     */
    private static List<String> toStringList(final Context context,
                                    final JSONArray stringsArray) {
        List<String> stringsList = new ArrayList<>();
        try {
            for (int i = 0; i < stringsArray.length(); i++) {
                stringsList.add(stringsArray.getString(i));
            }
        } catch (JSONException e) {
            SdkEventLogger.logEvent(context, A00(115, 17, 127), LogConstants.code1401, new EventLogException(e));
        }
        return stringsList;
    }

    private static void sendBeacon(Context context,
                            String url,
                            long timestamp) {
        AdEventReporter eventLogger;
        // the logger is looked up reflectively; no beacon is sent if that fails
        try {
            // The lookup needs a class with a static method that takes a Context. Any exception,
            // including a failed cast, ends the method with nothing sent.
            eventLogger = (AdEventReporter) Class.forName(A00(0, 52, 48))
                    .getMethod(A00(64, 11, 123), Context.class)
                    .invoke(null, context);
        } catch (Exception e) {
            return;
        }
        // The url becomes the reporter's event name, so the beacon goes out only if
        // triggerEventsByName already lists TrackerAction.A0D's name under it. This is why registerTrackers
        // registers before calling sendBeacon.
        ActionReporter eventReporter = new ActionReporter(url, eventLogger);
        Map<String, String> extraData = new HashMap<>();
        // Both extra fields carry the same timestamp, formatted by two different WallClock
        // helpers.
        extraData.put(A00(79, 15, 15), WallClock.formatWholeSeconds(timestamp));
        extraData.put(A00(52, 12, 42), WallClock.formatMillis(timestamp));
        eventReporter.report(TrackerAction.A0D, extraData);
    }

    public static void handleTrackers(Context context,
                           JSONObject adObject,
                           long timestamp,
                           @Nullable String triggerEvent) {
        // Without this tracker object nothing is registered, even when triggerEvent is set.
        JSONObject conversionTrackers = adObject.optJSONObject(A00(75, 4, 124));
        if (conversionTrackers == null) {
            return;
        }

        JSONArray supportTrackers = adObject.optJSONArray(A00(96, 6, 62));
        // With no triggerEvent the ad's own list is used and nothing is cached. For example, name
        // p with list [a, b] stores triggerEventsByName[p] = [a, b]. With no triggerEvent and no
        // list, the method does nothing.
        if (TextUtils.isEmpty(triggerEvent) && supportTrackers != null) {
            registerTrackers(context,
                    conversionTrackers, toStringList(context, supportTrackers),
                    timestamp, null);
            return;
        }

        // A later call with triggerEvent p reuses [a, b] for a new name q and sets
        // cachedTriggerByName[q] = p. A triggerEvent that was never stored is ignored.
        if (!TextUtils.isEmpty(triggerEvent) &&
                triggerEventsByName.containsKey(triggerEvent)) {
            registerTrackers(context, conversionTrackers, triggerEventsByName.get(triggerEvent),
                    timestamp, triggerEvent);
        }
    }

    private static void registerTrackers(Context context,
                            JSONObject adObject,
                            List<String> triggerEvents,
                            long timestamp,
                            @Nullable String triggerEventToCache) {
        // A single name under this key takes precedence, and the array form below is read only
        // when this key is absent.
        if (adObject.has(A00(94, 2, 43))) {
            String currentTrigger = adObject.optString(A00(94, 2, 43));
            // Both registrations must come before sendBeacon; otherwise ActionReporter's isRegistered check
            // fails and the beacon is dropped.
            cacheTrigger(currentTrigger, triggerEventToCache);
            putTriggerEvents(currentTrigger, triggerEvents);
            sendBeacon(context, currentTrigger, timestamp);
            return;
        }

        if (!adObject.has(A00(102, 13, 77))) {
            return;
        }

        JSONArray appTriggers = adObject.optJSONArray(A00(102, 13, 77));

        // Every object entry is registered with the same list and the same cache value.
        for (int i = 0 ; i < appTriggers.length() ; i++) {
            JSONObject trigger = appTriggers.optJSONObject(i);
            if (trigger == null) {
                continue;
            }

            // optString gives an empty string when the key is missing, and both helpers then store
            // nothing. A beacon sent for that empty name fails the isRegistered check.
            String asString = trigger.optString(A00(94, 2, 43));
            cacheTrigger(asString, triggerEventToCache);
            putTriggerEvents(asString, triggerEvents);

            // only the first entry sends a beacon
            if (i == 0) {
                // If entry 0 is not an object, the continue skips this index, so the array
                // produces no beacon at all.
                sendBeacon(context, asString, timestamp);
            }
        }
    }

    public static void reportOnAttach(final View view,
                           final ActionReporter reporter,
                           final TrackerAction action) {
        // Each call adds a new ReportOnAttachListener to the view. What it reports, and when, is
        // decided by that class.
        view.addOnAttachStateChangeListener(new ReportOnAttachListener(reporter, action));
    }

    private static void cacheTrigger(@Nullable String actionName,
                            @Nullable String triggerEvent) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        // Only the handleTrackers branch that passes a non-empty triggerEvent ever adds entries to
        // cachedTriggerByName.
        if (TextUtils.isEmpty(triggerEvent)) {
            return;
        }
        ConversionTrackers.cachedTriggerByName.put(actionName, triggerEvent);
    }

    private static void putTriggerEvents(String actionName,
                            List<String> triggerEvents) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        // An empty list is not stored, so isRegistered stays false for that name.
        if (triggerEvents.isEmpty()) {
            return;
        }
        ConversionTrackers.triggerEventsByName.put(actionName, triggerEvents);
    }

    public static boolean isRegistered(final String triggerEvent,
                              final TrackerAction action) {
        return isRegistered(triggerEvent, action.getActionName());
    }

    public static boolean isRegistered(String triggerEvent, String actionName) {
        // containsKey is checked first because get returns null for a missing name. The result is
        // true only when actionName appears in the list stored under triggerEvent.
        return ConversionTrackers.triggerEventsByName.containsKey(triggerEvent) &&
                ConversionTrackers.triggerEventsByName.get(triggerEvent).contains(actionName);
    }

    /**
     * Rebuilds a string from a slice of encodedStrings by XOR with xorNumber and 98.
     */
    private static String A00(int index,
            int length, int xorNumber) {
        // The slices requested in this class run end to end across the 132-byte table, from 0..52
        // through 115..132.
        byte[] keyBytes = Arrays.copyOfRange(A00, index, index +
                length);
        for (int i = 0; i < keyBytes.length; i++) {
            // XOR with the same two values twice restores the byte, so this step is its own
            // inverse.
            keyBytes[i] = (byte) (keyBytes[i] ^ xorNumber ^ 98);
        }
        return new String(keyBytes);
    }

    /**
     * This field shares its name with the A00 method, which Java allows because fields and methods
     * are looked up separately.
     */
    private static byte[] A00;

    static {
        // Filling the table during class initialization means it is ready before any static method
        // can call A00.
        A03();
    }

    private static void A03() {
        A00 = new byte[]{49, 61, 63, 124, 52, 51, 49, 55, 48, 61, 61, 57, 124, 51, 54, 33, 124, 59, 60, 38, 55, 32, 60, 51, 62, 124, 62, 61, 53, 53, 59, 60, 53, 124, 19, 54, 23, 36, 55, 60, 38, 31, 51, 60, 51, 53, 55, 32, 27, 63, 34, 62, 36, 39, 41, 44, 23, 60, 33, 37, 45, 23, 37, 59, 126, 124, 109, 80, 119, 106, 109, 120, 119, 122, 124, 122, 127, 106, 127, 31, 8, 28, 24, 8, 30, 25, 50, 25, 4, 0, 8, 50, 0, 30, 42, 61, 58, 41, 50, 50, 57, 48, 76, 71, 64, 64, 92, 78, 77, 67, 74, 112, 78, 75, 92, 104, 101, 66, 123, 104, 115, 115, 120, 113, 66, 113, 114, 122, 122, 116, 115, 122};
    }

}
