package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Gathers the collector results and device data into one JSON payload, encrypts its inner part,
 * and logs it as a SIGNALS event.
 */
@Singleton
public final class SignalUploader {
    private static byte[] encodedStrings;
    private static final String TAG;

    private final SignalRequesterConfig config;

    private final DeviceInfo deviceInfo;

    private final MetadataProvider metadataProvider;

    private final SessionInfo sessionInfo;

    private final SignalHelper signalHelper;
    private JSONObject objectSignals;
    private JSONObject stringSignals;

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        // Offsets must lie inside the table. Arrays.copyOfRange throws past its end and zero-pads
        // when offset + length overruns it.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // This reverses a shift of key + 26 per byte. Every literal in this class must be
            // decoded with this rule, not the XOR used by the collectors.
            bytes[index] = (byte) (bytes[index] - key - 26);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{-84, -89, -83, -101, -96, -6, -5, -7, 8, 15, 6, 10, -1, 5, 4, -11, 1, -5, 15, -84, 127, -48, -56, -34, -55, -44, -35, -51, -37, -29, -32, -13, -32, -120, -114, -72, -63, -73, -61, -62, -68, -63, -57, -78, -61, -76, -57, -69, -51, -55, -56, -52, -55, -51, -28, -15, -25, -11, -14, -20, -25, -52, -50, -35, -16, -16, -27, -16, -15, -32, -31, -50, -37, -37, -40, -37, -36, -59, -67, -82, -75};
    }

    public SignalUploader(SignalRequesterConfig config, SessionInfo sessionInfo, SignalHelper signalHelper, MetadataProvider metadataProvider, DeviceInfo deviceInfo) {
        this.config = config;
        this.sessionInfo = sessionInfo;
        this.signalHelper = signalHelper;
        this.metadataProvider = metadataProvider;
        this.deviceInfo = deviceInfo;
        this.objectSignals = new JSONObject();
        this.stringSignals = new JSONObject();
    }

    @SuppressLint({"CatchGeneralException"})
    private final String buildSignalPayload() {
        JSONObject payload = new JSONObject();
        try {
            JSONObject nativeSignals = new JSONObject();
            // The encryptor and the plain field written two lines below use the same session key.
            SignalEncryptor signalEncryptor = new SignalEncryptor(this.sessionInfo.getEncryptionKey());
            nativeSignals.put(decode(35, 13, 57), this.sessionInfo.getSessionId());
            nativeSignals.put(decode(5, 14, 124), this.sessionInfo.getEncryptionKey());
            JSONObject signalData = new JSONObject();
            JSONObject signalsObject = this.objectSignals;
            String metadataKey = decode(0, 5, 30);
            JSONObject metadata = this.metadataProvider.getMetadata();
            // This writes into whatever object objectSignals holds. After uploadSignals that is
            // DeviceInfoCollector.objectMap, so the key is added to that map too.
            signalsObject.put(metadataKey, metadata);
            this.objectSignals.put(decode(63, 8, 98), this.deviceInfo.getDeviceData());
            signalData.put(decode(23, 6, 78), this.objectSignals);
            signalData.put(decode(71, 6, 79), this.stringSignals);
            JSONObject envelope = new JSONObject();
            envelope.put(decode(33, 2, 11), decode(48, 6, 123));
            envelope.put(decode(29, 4, 101), signalData);
            JSONObject envelopeHolder = new JSONObject();
            envelopeHolder.put(decode(54, 7, 105), envelope);
            JSONObject root = new JSONObject();
            root.put(decode(78, 3, 48), envelopeHolder);
            // The serialized tree has one substring replaced before encryption. Only the encrypted
            // string goes into nativeSignals.
            nativeSignals.put(decode(29, 4, 101), signalEncryptor.encrypt(root.toString().replace(decode(19, 2, 54), decode(77, 1, 124))));
            // This is the only put on payload. Any throw above leaves payload empty, so callers
            // get an empty object rather than a partial one.
            payload.put(decode(21, 2, 63), nativeSignals);
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
        String result = payload.toString();
        return result;
    }

    @SuppressLint({"CatchGeneralException"})
    public final void uploadSignals(String endpoint, String requestId, String name) {
        // With no helper or no collector list, nothing runs and no event is logged.
        if (this.signalHelper != null && this.signalHelper.getSignalCollectors() != null) {
            List collectors = this.signalHelper.getSignalCollectors();
            try {
                Iterator iterator = collectors.iterator();
                // Collectors run in list order. The catch sits outside the loop, so one throw
                // skips the remaining collectors and the upload.
                while (iterator.hasNext()) {
                    ThrowingRunnable throwingRunnable = (ThrowingRunnable) iterator.next();
                    throwingRunnable.run();
                }
                // The results are read from DeviceInfoCollector's static maps, not from the
                // collectors.
                this.objectSignals = DeviceInfoCollector.objectMap;
                this.stringSignals = DeviceInfoCollector.stringMap;
                String payload = buildSignalPayload();
                // With no event logger the payload is still built, then dropped.
                if (this.config.getEventLogger() != null) {
                    this.config.getEventLogger().logEvent(endpoint, requestId, name, IdentifierHelper.getIdentifier(), EventType.SIGNALS.toString(), payload, decode(61, 2, 55));
                }
            } catch (Throwable th) {
                ErrorLogger.logError(th);
            }
        }
    }

    static {
        // The table must be filled before any decode call, so this stays first in the static
        // block.
        initStrings();
        TAG = SignalUploader.class.getSimpleName();
    }
}
