/*
 * Stores signal results per signal id in the shared SignalCollectionCache, in BoundedDeque
 * instances whose capacity comes from config. Results come in two ways: onSignal maps a SensorType
 * to the config under its numeric id, and collectSignal runs a config's collector right away.
 * enqueueSignal skips a result that isDuplicate reports as matching the newest stored one for that
 * id. Failures in either path are passed to ErrorLogger and not thrown.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorSignalDispatcher {
    private final AdConfig config;
    /**
     * Set to true in the constructor, and checked by onSignal before it handles anything.
     */
    private final AtomicBoolean initialized;
    private final Map<Integer, SignalConfig> signalMap;

    public SensorSignalDispatcher(AdConfig config, Map<Integer, SignalConfig> signalMap) {
        this.initialized = new AtomicBoolean();
        this.config = config;
        this.signalMap = signalMap;
        this.initialized.compareAndSet(false, true);
    }

    /**
     * getCapacity returns an Integer, and null means no per-type capacity is set. For example, if
     * id 10817 has no entry, its deque gets the default capacity.
     */
    private int getSignalCapacity(int signalType) {
        if (this.config.getCapacity(signalType) != null) {
            return this.config.getCapacity(signalType);
        }
        return this.config.getDefaultCapacity();
    }

    private synchronized void enqueueSignal(SignalResult result, SignalConfig signalConfig) {
        BoundedDeque<SignalResult> signalCollection;
        int signalId = signalConfig.getType();
        Map<Integer, BoundedDeque<SignalResult>> signalCollections = SignalCollectionCache.getInstance().getSignalCollectionMap();
        // An absent key gets a new deque, registered and then given the result. A key mapped to
        // null gets a new deque with nothing to compare against. A key with a deque compares
        // against that deque's newest entry.
        if (signalCollections.containsKey(signalId)) {
            BoundedDeque<SignalResult> existingCollection = signalCollections.get(signalId);
            SignalResult lastResult = existingCollection != null ? existingCollection.peekLast() : null;
            if (existingCollection == null) {
                signalCollection = new BoundedDeque<>(getSignalCapacity(signalId));
            } else {
                signalCollection = existingCollection;
            }
            if (!result.isDuplicate(lastResult, signalConfig.getSignalFlags())) {
                // The byte size passed is for this single result only. It is counted before the
                // add, while the head is still the entry a full deque drops.
                SignalCollectionCache.getInstance().putSignals(signalId, signalCollection, result.getByteSize());
                signalCollection.add(result);
                return;
            }
            return;
        }
        // A first result for an id is never a duplicate. It is registered with its byte size
        // before the add, the same order as above.
        BoundedDeque<SignalResult> newCollection = new BoundedDeque<>(getSignalCapacity(signalId));
        SignalCollectionCache.getInstance().putSignals(signalId, newCollection, result.getByteSize());
        newCollection.add(result);
    }

    /**
     * Collects the config's typed signal when it is enabled for the result, and stores it like a
     * sensor reading. A collector that throws is stored as its error.
     */
    @SuppressLint({"CatchGeneralException"})
    public final void collectSignal(SignalConfig signalConfig, ResultCode result) {
        // A null collector means the config is not enabled for this result, so nothing is
        // collected or stored.
        SignalCollector collector = signalConfig.getCollectorIfEnabled(result);
        if (collector != null) {
            SignalResult collected;
            try {
                collected = collector.collect();
            } catch (Throwable t) {
                collected = AdUtils.buildErrorInfo(collector.getClass().getSimpleName(), t);
            }
            try {
                // Storage errors are logged here, so SensorSessionManager.start goes on to its
                // next config entry.
                enqueueSignal(collected, signalConfig);
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
        }
    }

    @SuppressLint({"CatchGeneralException"})
    public final void onSignal(SignalResult result, SensorType sensorType) {
        if (this.initialized.get()) {
            try {
                SignalConfig signalConfig = null;
                // Each sensor type maps to the same id that SensorSessionManager.start checked to
                // enable it, and TOUCH maps to the scanner's 10800. A null sensorType throws in
                // the switch and is caught and logged below.
                switch (sensorType) {
                    case TOUCH:
                        signalConfig = this.signalMap.get(10800);
                        break;
                    case SENSOR_10810:
                        signalConfig = this.signalMap.get(10810);
                        break;
                    case SENSOR_10811:
                        signalConfig = this.signalMap.get(10811);
                        break;
                    case SENSOR_10812:
                        signalConfig = this.signalMap.get(10812);
                        break;
                    case SENSOR_10813:
                        signalConfig = this.signalMap.get(10813);
                        break;
                    case ORIENTATION:
                        signalConfig = this.signalMap.get(10814);
                        break;
                    case PROXIMITY:
                        signalConfig = this.signalMap.get(10815);
                        break;
                    case STEP_DETECTOR:
                        signalConfig = this.signalMap.get(10816);
                        break;
                    case LIGHT:
                        signalConfig = this.signalMap.get(10817);
                        break;
                    case SENSOR_10818:
                        signalConfig = this.signalMap.get(10818);
                        break;
                    case SENSOR_10819:
                        signalConfig = this.signalMap.get(10819);
                        break;
                    case SENSOR_10820:
                        signalConfig = this.signalMap.get(10820);
                        break;
                }
                // A null result, or a type with no config in this start's map, is dropped without
                // logging.
                if (result != null && signalConfig != null) {
                    enqueueSignal(result, signalConfig);
                }
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
        }
    }
}
