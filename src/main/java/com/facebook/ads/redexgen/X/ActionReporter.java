package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends events named eventName through the reporter, but only for action names that ConversionTrackers has registered
 * under that event name.
 */
public final class ActionReporter {
    private final String eventName;
    private final AdEventReporter reporter;
    public ActionReporter(String eventName, AdEventReporter reporter) {
        this.eventName = eventName;
        this.reporter = reporter;
    }

    public final void report(TrackerAction action,
            @Nullable Map<String, String> extraData) {
        // Same as the string form, using the action's own name.
        report(action.getActionName(), extraData);
    }

    public final void report(String actionName,
            @Nullable Map<String, String> extraData) {
        // Unregistered names are dropped silently, so ConversionTrackers's table must be filled before reporting.
        if (!ConversionTrackers.isRegistered(this.eventName, actionName)) {
            return;
        }
        if (extraData == null) {
            // A map passed in by the caller is modified in place.
            extraData = new HashMap<>();
        }
        // A00 gives a fixed key; any caller entry under it is overwritten.
        extraData.put(A00(0, 7, 87), actionName);
        // The reporter receives the event name; the action name travels only in extraData.
        this.reporter.A4F(this.eventName, extraData);
    }

    /**
     * Rebuilds a string from a slice of encodedStrings by subtracting key plus 42 from each byte.
     */
    private static String A00(int start,
            int length, int key) {
        // Each call here reads seven bytes from index 0; a range past A02's end would be padded
        // with zeros.
        byte[] stringByteArray = Arrays.copyOfRange(A02, start, start +
                length);
        for (int i = 0; i < stringByteArray.length; i++) {
            // With key 87 each byte drops by 129, wrapping within the byte range.
            stringByteArray[i] = (byte) (stringByteArray[i] - key - 42);
        }
        // Uses the platform default charset, which is UTF-8 on Android.
        return new String(stringByteArray);
    }

    private static byte[] A02;

    static {
        // Fills A02 when the class loads, before any report can call A00.
        A01();
    }

    private static void A01() {
        A02 = new byte[]{-12, -10, -29, -11, -6, -15, -26};
    }
}
