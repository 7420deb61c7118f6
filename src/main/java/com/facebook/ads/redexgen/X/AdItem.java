/*
 * Builds an ad item from an id, a label, a JSON extras object and a JSON array of tracker entries,
 * and sorts each entry's URL into a list for its event type. The constructor does all the parsing.
 * The getters then expose the stored values, and sendTrackers hands each URL of one type to the
 * shared AdEventManagerImpl instance. The static block fills the byte table when the class loads,
 * because the two JSON keys are decoded from it for every entry.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.internal.logging.AdEventManagerImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds an identifier, a label, extras and lists of URLs keyed by TrackerEventType.
 */
public final class AdItem {
    private final String id;
    private final String label;
    // Values grouped by type
    private final Map<TrackerEventType, List<String>> trackerUrls = new HashMap<>();
    private final JSONObject data;
    /**
     * Byte table read by A00. It is set once, by the static block through A01.
     */
    private static byte[] A04;

    public AdItem(
            final String identifier,
            final String label,
            final JSONObject extras,
            @Nullable final JSONArray jsonArray) {
        this.id = identifier;
        this.label = label;
        this.data = extras;

        // Lists exist only when the array is non-empty. Otherwise getTrackerUrls returns null for every type.
        if (jsonArray != null && jsonArray.length() != 0) {
            // Every type gets its own list before any entry is read, so the get(...).add(...)
            // below never meets a missing key.
            for (TrackerEventType eventType : TrackerEventType.values()) {
                this.trackerUrls.put(eventType, new LinkedList<>());
            }
            for (int j = 0; j < jsonArray.length(); ++j) {
                try {
                    final JSONObject jsonObject = jsonArray.getJSONObject(j);
                    // getString throws when the key is absent, and valueOf throws for a name that
                    // matches no constant. Both exits land in the catch and drop only that entry.
                    final String typeName = jsonObject.getString(A00(0, 4, 85));
                    final String url = jsonObject.getString(A00(4, 3, 43));

                    // Upper-casing with Locale.US gives the same result whatever the device's
                    // default locale is.
                    final TrackerEventType eventType = TrackerEventType.valueOf(typeName.toUpperCase(Locale.US));
                    if (eventType != null && !TextUtils.isEmpty(url)) {
                        this.trackerUrls.get(eventType).add(url);
                    }
                } catch (final Exception exception) {
                    // Malformed entries are skipped.
                }
            }
        }
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<String> getTrackerUrls(final TrackerEventType eventType) {
        // May return null when no lists were built, so callers must check before iterating.
        return this.trackerUrls.get(eventType);
    }

    public final JSONObject getData() {
        return this.data;
    }

    /**
     * Requests each URL of the event type's list: the ad's impression or click trackers.
     */
    public final void sendTrackers(final Context context, final TrackerEventType eventType) {
        // The containsKey test skips items built without tracker entries, where no lists exist.
        if (this.trackerUrls.containsKey(eventType)) {
            for (String url : this.trackerUrls.get(eventType)) {
                // Each URL is passed with its own new, empty map.
                AdEventManagerImpl.getInstance(context).A4F(url, new HashMap<>());
            }
        }
    }

    private static String A00(int start, int length, int xorByte) {
        // Copies length bytes from start, for example bytes 4 to 6 for A00(4, 3, 43), and XORs
        // each with xorByte and 36.
        byte[] token = Arrays.copyOfRange(A04, start, start + length);
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) (xorByte ^ (token[i] ^ 36));
        }
        return new String(token);
    }

    private static void A01() {
        A04 = new byte[]{5, 8, 1, 20, 122, 125, 99};
    }

    static {
        A01();
    }
}
