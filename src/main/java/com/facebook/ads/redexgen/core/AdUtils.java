/*
 * Holds shared helpers for the ad code: building error and log payloads, parsing result codes out
 * of event JSON, hex digests, rounding, and a single session id kept for the life of the process.
 * Fixed strings such as JSON keys and format patterns are not written out as literals. They are
 * rebuilt at run time by decode from a byte table that the static block fills. The static state is
 * the table and the session id, and the table must be filled before any method that calls decode
 * runs.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.os.SystemClock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdUtils {

    /**
     * Filled once by initEncodedData in the static block; decode reads slices of it.
     */
    private static byte[] encodedData;

    /**
     * Stays null until the first getSessionId call, which fills it; after that the same id is
     * returned.
     */
    @Nullable
    private static String sessionId;

    private AdUtils() {
    }

    private static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Nullable
    @SuppressLint({"EmptyCatchBlock"})
    private static String readIntAsString(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has(decode(0, 1, 91))) {
                return null;
            }
            return Integer.toString(jsonObject.getInt(decode(0, 1, 91)));
        } catch (JSONException unused) {
            return null;
        }
    }

    // Decodes an obfuscated string from the encoded table
    private static String decode(int offset, int length, int key) {
        // Copies the slice so the shared table is never changed. Each byte then has the key and a
        // constant subtracted from it.
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 51);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{2, -107, -52, -57, -72, 115, -108, -59, -59, -76, -52, 115, -68, -58, 115, -63, -56, -65, -65, -61, -50, -48, 22, -107, -105, 9, 11};
    }

    /**
     * Collects the values reported with each logged error. For example, a check interval of 30
     * seconds is sent as "30000" milliseconds. The config value entry may be null when
     * readIntAsString finds nothing.
     */
    private static Map<String, String> buildLogParams(AdConfig adConfig) {
        Map<String, String> params = new HashMap<>();
        params.put(LogParam.SESSION_ID.getKey(), getSessionId());
        // The map stores only strings, so the seconds value is converted to milliseconds and then
        // to text.
        params.put(LogParam.INTERVAL_MS.getKey(), Long.toString(TimeUnit.SECONDS.toMillis(adConfig.getCheckIntervalSeconds())));
        // Stores the total byte size from SignalCollectionCache under the CACHE_TIME key.
        params.put(LogParam.CACHE_TIME.getKey(), Long.toString(SignalCollectionCache.getTotalByteSize()));
        params.put(LogParam.LIMIT.getKey(), Integer.toString(adConfig.getLimit()));
        params.put(LogParam.THRESHOLD.getKey(), Integer.toString(adConfig.getThreshold()));
        params.put(LogParam.COUNT.getKey(), Integer.toString(adConfig.getCount()));
        params.put(LogParam.CONFIG_VALUE.getKey(), readIntAsString(adConfig.getConfigJson()));
        return params;
    }

    @SuppressLint({"CatchGeneralException", "POSSIBLE_VARIABLE_NAME_TYPO"})
    public static ResultCode parseErrorCode(@Nullable String sdkEvent) {
        if (sdkEvent == null || sdkEvent.isEmpty()) {
            return ResultCode.DEFAULT;
        }
        try {
            JSONObject resultObject = new JSONObject(sdkEvent).getJSONObject(decode(23, 2, 0));
            if (resultObject == null) {
                return ResultCode.DEFAULT;
            }
            if (resultObject.has(decode(25, 2, 100))) {
                return ResultCode.fromCode(resultObject.getInt(decode(25, 2, 100)));
            }
        } catch (Throwable unused) {
        }
        return ResultCode.DEFAULT;
    }

    public static ErrorSignalValue buildErrorInfo(String sourceName, Throwable t) {
        // Maps the exception type to an error kind: NullPointerException gives NULL_POINTER,
        // SecurityException gives SECURITY, and UnsupportedOperationException or
        // NoSuchAlgorithmException give UNSUPPORTED. Any other throwable is wrapped as it is.
        // Every branch stamps the current elapsed realtime.
        return t instanceof NullPointerException ? new ErrorSignalValue(elapsedRealtime(), new JsonStringWrapper(sourceName), new ErrorInfo(ErrorKind.NULL_POINTER)) : t instanceof SecurityException ? new ErrorSignalValue(elapsedRealtime(), new JsonStringWrapper(sourceName), new ErrorInfo(ErrorKind.SECURITY)) : (t instanceof UnsupportedOperationException) || (t instanceof NoSuchAlgorithmException) ? new ErrorSignalValue(elapsedRealtime(), new JsonStringWrapper(sourceName), new ErrorInfo(ErrorKind.UNSUPPORTED)) : new ErrorSignalValue(elapsedRealtime(), new JsonStringWrapper(sourceName), new ErrorInfo(t));
    }

    @SuppressLint({"BadMethodUse-java.util.UUID.randomUUID"})
    public static String getSessionId() {
        if (sessionId == null) {
            // Disk reads are allowed only around randomUUID, because its random source may touch
            // storage. The old thread policy is put back in finally, so the relaxation never leaks
            // past this call.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            try {
                sessionId = UUID.randomUUID().toString();
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
        return sessionId;
    }

    public static void logEvent(AdConfig adConfig, String sourceType, @Nullable String message) {
        ErrorSink errorSink = adConfig.getErrorSink();
        // With no sink configured the event is dropped silently.
        if (errorSink != null) {
            errorSink.submitError(LogEvent.ERROR.getName(), sourceType, buildLogParams(adConfig), message, null, null, null);
        }
    }

    /**
     * Throws NullPointerException when data is null. Otherwise it hashes the bytes with the chosen
     * algorithm and formats each digest byte in turn.
     */
    public static String digestHex(byte[] data, HashAlgorithm hashAlgorithm) throws NoSuchAlgorithmException {
        if (data != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : MessageDigest.getInstance(hashAlgorithm.getAlgorithmName()).digest(data)) {
                // Masking with 255 turns signed bytes into the range 0 to 255 before formatting; a
                // byte of -1 becomes 255.
                stringBuffer.append(String.format(decode(19, 4, 107), Integer.valueOf(b & 255)));
            }
            return stringBuffer.toString();
        }
        throw new NullPointerException(decode(1, 18, 32));
    }

    public static float roundToThreeDecimals(float value) {
        // new BigDecimal(float) uses the exact binary value of the float, and then HALF_UP
        // rounding is applied. For example, 2.71828f becomes 2.718.
        return new BigDecimal(value).setScale(3, RoundingMode.HALF_UP).floatValue();
    }

    public static long roundDownToMegabyte(long bytes) {
        // Removes the remainder modulo 1048576. For example, 3000000 becomes 2097152. Because
        // Java's % keeps the sign, negative values round toward zero.
        return bytes - (bytes % 1048576L);
    }

    public static boolean isAcceptedResult(ResultCode resultCode) {
        int code = resultCode.getCode();
        // Only the three ACCEPTED codes count; codes are compared by number, not by identity.
        return code == ResultCode.ACCEPTED_PRIMARY.getCode() || code == ResultCode.ACCEPTED_SECONDARY.getCode() || code == ResultCode.ACCEPTED_TERTIARY.getCode();
    }

    public static boolean equalsNullSafe(@Nullable String first, @Nullable String second) {
        // Two nulls are equal; exactly one null is not equal.
        if (first == null && second == null) {
            return true;
        }
        return first != null && second != null && first.equals(second);
    }

    static {
        // Must run before any decode call, which is why it sits in the static initializer.
        initEncodedData();
        sessionId = null;
    }
}
