/*
 * Each create method stamps the value with SystemClock.elapsedRealtime() at the moment of the
 * call. It wraps the value in the SignalResult subtype that matches its type, with the shared
 * source that names the factory. Subclasses only supply the values.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.os.SystemClock;

/**
 * Base of the signal factories: turns a value read by one of their collectors into a timestamped
 * SignalResult whose metadata names the factory.
 */
public abstract class BaseSignalFactory {
    private final JsonStringWrapper signalSource;

    /**
     * Neither the context nor the config is kept. getClass() gives the runtime subclass, so the
     * source is that subclass's simple name, not "BaseSignalFactory".
     */
    public BaseSignalFactory(Context context, AdConfig adConfig) {
        this.signalSource = new JsonStringWrapper(getClass().getSimpleName());
    }

    public final JsonStringWrapper getSignalSource() {
        return this.signalSource;
    }

    public final SignalResult fromInt(int value) {
        // elapsedRealtime counts milliseconds since boot, sleep included, so stamps are not
        // wall-clock times.
        return new IntegerSignalValue(SystemClock.elapsedRealtime(), this.signalSource, value);
    }

    public final SignalResult createStringResult(String value) {
        return new StringSignalValue(SystemClock.elapsedRealtime(), this.signalSource, value);
    }

    public final SignalResult createFloatResult(float value) {
        return new FloatSignalValue(SystemClock.elapsedRealtime(), this.signalSource, value);
    }

    public final SignalResult createLongResult(long value) {
        return new LongSignalValue(SystemClock.elapsedRealtime(), this.signalSource, value);
    }

    public final SignalResult createBooleanResult(boolean value) {
        return new BooleanSignalResult(SystemClock.elapsedRealtime(), this.signalSource, value);
    }

    public final SignalResult createErrorResult(ErrorKind errorKind) {
        // The error kind is wrapped in an ErrorInfo, with the same time stamp and source as a
        // value result.
        return new ErrorSignalValue(SystemClock.elapsedRealtime(), this.signalSource, new ErrorInfo(errorKind));
    }
}
