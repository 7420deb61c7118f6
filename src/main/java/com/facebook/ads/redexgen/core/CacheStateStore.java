/*
 * Persists a CacheState and a separate string value in a SharedPreferences file whose name
 * ProcessUtils makes specific to the current process. load rebuilds the state written by save and
 * tags it PERSISTED, or falls back to CacheState.createDefault when the value key is absent.
 * loadValue and saveValue use a second, independent key. Writes go through apply, so later reads
 * on the same preferences see them at once while the disk write finishes asynchronously.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.internal.util.process.ProcessUtils;

public final class CacheStateStore {
    private static byte[] encodedStrings;
    private SharedPreferences preferences;

    static {
        initEncodedStrings();
    }

    public CacheStateStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        this.preferences = context.getSharedPreferences(ProcessUtils.getProcessSpecificName(decode(0, 21, 44), context), 0);
    }

    // Decodes a string from the encoded byte table.
    private static String decode(int offset, int length, int key) {
        byte[] table = encodedStrings;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            // Each output byte is the table byte minus key minus 4, wrapped to a byte.
            bytes[index] = (byte) (table[index + offset] - key - 4);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-109, -97, -99, 94, -106, -111, -109, -107, -110, -97, -97, -101, 94, -111, -108, -93, 94, -103, -108, -106, -111, -64, -61, -43, -60, -47, -45, -56, -46, -56, -51, -58, -88, -61, -108, -89, -89, -91, -100, -107, -88, -89, -100, -94, -95, 124, -105, -91, -94, -90, -94, -83, 122, -99, -115, -85, -102, -100, -92, -94, -89, -96};
    }

    public final CacheState load() {
        // Only the string key decides between stored and default. If that key exists but the
        // boolean was never written, enabled reads as false.
        CacheState cacheState = this.preferences.contains(decode(21, 13, 91)) ? new CacheState(this.preferences.getString(decode(21, 13, 91), decode(62, 0, 109)), this.preferences.getBoolean(decode(47, 15, 53), false), CacheMode.PERSISTED) : CacheState.createDefault();
        return cacheState;
    }

    public final String loadValue() {
        return this.preferences.getString(decode(34, 13, 47), decode(62, 0, 109));
    }

    public final void save(CacheState value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Both keys go through one editor, so the single apply below commits them together.
        editor.putString(decode(21, 13, 91), value.getValue());
        editor.putBoolean(decode(47, 15, 53), value.isEnabled());
        editor.apply();
    }

    public final void saveValue(String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(decode(34, 13, 47), value);
        editor.apply();
    }
}
