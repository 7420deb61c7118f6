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

    private static byte[] encodedData;

    @Nullable
    private static String sessionId;

    private AdUtils() {
    }

    private static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Nullable
    @SuppressLint({"EmptyCatchBlock"})
    private static String readIntAsString(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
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
        byte[] copyOfRange = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] - key - 51);
        }
        return new String(copyOfRange);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{2, -107, -52, -57, -72, 115, -108, -59, -59, -76, -52, 115, -68, -58, 115, -63, -56, -65, -65, -61, -50, -48, 22, -107, -105, 9, 11};
    }

    private static Map<String, String> buildLogParams(AdConfig adConfig) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(LogParam.SESSION_ID.getKey(), getSessionId());
        hashMap.put(LogParam.INTERVAL_MS.getKey(), Long.toString(TimeUnit.SECONDS.toMillis(adConfig.getCheckIntervalSeconds())));
        hashMap.put(LogParam.CACHE_TIME.getKey(), Long.toString(SignalCollectionCache.getTotalByteSize()));
        hashMap.put(LogParam.LIMIT.getKey(), Integer.toString(adConfig.getLimit()));
        hashMap.put(LogParam.THRESHOLD.getKey(), Integer.toString(adConfig.getThreshold()));
        hashMap.put(LogParam.COUNT.getKey(), Integer.toString(adConfig.getCount()));
        hashMap.put(LogParam.CONFIG_VALUE.getKey(), readIntAsString(adConfig.getConfigJson()));
        return hashMap;
    }

    @SuppressLint({"CatchGeneralException", "POSSIBLE_VARIABLE_NAME_TYPO"})
    public static ResultCode parseErrorCode(@Nullable String str) {
        if (str == null || str.isEmpty()) {
            return ResultCode.DEFAULT;
        }
        try {
            JSONObject resultObject = new JSONObject(str).getJSONObject(decode(23, 2, 0));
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

    public static DescriptorSignalValue buildErrorInfo(String str, Throwable th) {
        return th instanceof NullPointerException ? new DescriptorSignalValue(elapsedRealtime(), new JsonStringWrapper(str), new ErrorInfo(ErrorKind.NULL_POINTER)) : th instanceof SecurityException ? new DescriptorSignalValue(elapsedRealtime(), new JsonStringWrapper(str), new ErrorInfo(ErrorKind.SECURITY)) : (th instanceof UnsupportedOperationException) || (th instanceof NoSuchAlgorithmException) ? new DescriptorSignalValue(elapsedRealtime(), new JsonStringWrapper(str), new ErrorInfo(ErrorKind.UNSUPPORTED)) : new DescriptorSignalValue(elapsedRealtime(), new JsonStringWrapper(str), new ErrorInfo(th));
    }

    @SuppressLint({"BadMethodUse-java.util.UUID.randomUUID"})
    public static String getSessionId() {
        if (sessionId == null) {
            StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                sessionId = UUID.randomUUID().toString();
            } finally {
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
        }
        return sessionId;
    }

    public static void logEvent(AdConfig adConfig, String str, @Nullable String str2) {
        ErrorSink errorSink = adConfig.getErrorSink();
        if (errorSink != null) {
            errorSink.submitError(LogEvent.ERROR.getName(), str, buildLogParams(adConfig), str2, null, null, null);
        }
    }

    public static String digestHex(byte[] data, HashAlgorithm hashAlgorithm) throws NoSuchAlgorithmException {
        if (data != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : MessageDigest.getInstance(hashAlgorithm.getAlgorithmName()).digest(data)) {
                stringBuffer.append(String.format(decode(19, 4, 107), Integer.valueOf(b & 255)));
            }
            return stringBuffer.toString();
        }
        throw new NullPointerException(decode(1, 18, 32));
    }

    public static float roundToThreeDecimals(float f) {
        return new BigDecimal(f).setScale(3, RoundingMode.HALF_UP).floatValue();
    }

    public static long roundDownToMegabyte(long j) {
        return j - (j % 1048576L);
    }

    public static boolean isAcceptedResult(ResultCode resultCode) {
        int code = resultCode.getCode();
        return code == ResultCode.ACCEPTED_PRIMARY.getCode() || code == ResultCode.ACCEPTED_SECONDARY.getCode() || code == ResultCode.ACCEPTED_TERTIARY.getCode();
    }

    public static boolean equalsNullSafe(@Nullable String str, @Nullable String str2) {
        if (str == null && str2 == null) {
            return true;
        }
        return str != null && str2 != null && str.equals(str2);
    }

    static {
        initEncodedData();
        sessionId = null;
    }
}
