/*
 * Converts a Serializable to a byte array and back through an Android Parcel. Null input gives
 * null output in both directions, and each Parcel obtained is recycled after use.
 */
package com.facebook.ads.redexgen.core;

import android.os.Parcel;
import android.support.annotation.Nullable;

import java.io.Serializable;

public final class ParcelSerializer {
    private ParcelSerializer() {
    }

    @Nullable
    public static Serializable bytesToSerializable(@Nullable byte[] bytes) {
        Object result = null;
        if (bytes != null) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound or
            // readSerializable would read nothing.
            parcel.setDataPosition(0);
            result = parcel.readSerializable();
            parcel.recycle();
        }
        return (Serializable) result;
    }

    @Nullable
    public static byte[] serializableToBytes(@Nullable Serializable serializable) {
        byte[] bytes = null;
        if (serializable != null) {
            Parcel parcel = Parcel.obtain();
            parcel.writeSerializable(serializable);
            bytes = parcel.marshall();
            parcel.recycle();
        }
        return bytes;
    }
}
