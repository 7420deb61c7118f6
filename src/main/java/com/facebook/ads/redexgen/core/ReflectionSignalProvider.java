/*
 * Loads a class by name from the context's class loader and looks up a public method on it that
 * takes one String, keeping both in static fields that StreamFileInfo reads to resolve values. The
 * constructor must run before any StreamFileInfo is built, or those reads find null and the
 * defaults are kept. The provider also wraps a map of StreamFileInfo entries into a timestamped
 * snapshot result and hands out a CollectorBatch over bundled metadata.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public final class ReflectionSignalProvider extends BaseSignalFactory {
    private static final String TAG = ReflectionSignalProvider.class.getSimpleName();
    /**
     * Null when the class could not be loaded, which also leaves the method null.
     */
    @Nullable
    private static Class reflectedClass;
    /**
     * Null when the class is missing or has no matching public method.
     */
    @Nullable
    private static Method reflectedMethod;
    private final Context context;

    public ReflectionSignalProvider(Context context, AdConfig adConfig) {
        super(context, adConfig);
        this.context = context;
        // The reflected class and method are shared by all instances.
        this.reflectedClass = loadReflectedClass(this.context);
        // Must follow the class load: findReflectedMethod reads reflectedClass and returns null if
        // it is still null.
        this.reflectedMethod = findReflectedMethod();
    }

    /**
     * Static bridge so code outside this class can reach the private createSnapshot.
     */
    public static SignalResult collectSnapshot(ReflectionSignalProvider provider, HashMap<String,StreamFileInfo> map) {
        return provider.createSnapshot(map);
    }

    @SuppressLint({"Nullable Dereference"})
    private SignalResult createSnapshot(HashMap<String,StreamFileInfo> streamFileInfoMap) {
        // The snapshot is stamped with elapsedRealtime, a monotonic clock counted from boot that
        // does not jump when the wall clock changes, and is tagged STREAM_FILE_INFO.
        return new EntryMapSignalValue<>(SystemClock.elapsedRealtime(), getSignalSource(), streamFileInfoMap, SignalType.STREAM_FILE_INFO);
    }

    public static Class getReflectedClass() {
        return reflectedClass;
    }

    @Nullable
    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    private static Class loadReflectedClass(Context context) {
        Class cls = null;
        try {
            // A missing class is logged and leaves the result null rather than failing
            // construction.
            cls = context.getClassLoader().loadClass(decodeString(55, 27, 118));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, decodeString(0, 27, 32), e);
        }
        return cls;
    }

    @Nullable
    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    private static Method findReflectedMethod() {
        Method method = null;
        try {
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = String.class;
            if (reflectedClass != null) {
                // getMethod finds only public methods, inherited ones included, whose single
                // parameter type is exactly String.
                method = reflectedClass.getMethod(decodeString(82, 3, 60), parameterTypes);
            }
        } catch (NoSuchMethodException e) {
            Log.e(TAG, decodeString(27, 28, 86), e);
        }
        return method;
    }

    public static Method getReflectedMethod() {
        return reflectedMethod;
    }

    /**
     * Each call builds a new CollectorBatch over this provider and the given list.
     */
    public final SignalCollector createCollector(List<BundledSignalMetadata> list) {
        return new CollectorBatch(this, list);
    }

    // Decodes an XOR-encoded slice of the string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the call's key and then with 67, so the same slice decodes
            // differently under different keys; the bytes become text in the platform default
            // charset.
            bytes[i] = (byte) (bytes[i] ^ key ^ 67);
        }
        return new String(bytes);
    }

    private static byte[] encodedStrings;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{38,17,17,12,17,67,5,6,23,0,11,10,13,4,67,48,26,16,23,6,14,67,32,15,2,16,16,80,103,103,122,103,53,115,112,97,118,125,124,123,114,53,70,108,102,97,112,120,53,88,112,97,125,122,113,84,91,81,71,90,92,81,27,90,70,27,102,76,70,65,80,88,101,71,90,69,80,71,65,92,80,70,24,26,11};
    }

    static {
        // Fills the table before any static method can run, including the decoding the constructor
        // triggers.
        initEncodedStrings();
    }
}
