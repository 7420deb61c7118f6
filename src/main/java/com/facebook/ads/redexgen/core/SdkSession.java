package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * AdsRuntime's one session. Each delivered event's result code goes to SignalController, which
 * runs the periodic check, and to the sensor session, which an accepted code starts with the
 * session's signal configs and STOPPED stops. Touches go to the sensor session.
 */
public final class SdkSession implements SignalListener {
    private final Map<Integer, SignalConfig> signals;
    private final SensorSessionManager sensorSessionManager;
    private final ListenerList listeners = new ListenerList();
    @Nullable
    private ResultCode currentResult;

    public SdkSession(Context context, AdConfig config, Map<Integer, SignalConfig> signals) {
        this.signals = signals;
        // The map is passed on and not copied, so anything done to it here is also seen by later
        // starts of the sensor session.
        SignalHelper.putTypedSignals(context, config, signals);
        ErrorLogger.setListener(config.getExceptionListener());
        this.sensorSessionManager = SensorSessionManager.getInstance(context, config);
        this.listeners.addListener(new SignalController(config, config.getEventLogger()));
        this.listeners.addListener(this);
    }

    public final void process(String sdkEvent) {
        this.listeners.dispatchEvent(AdUtils.parseErrorCode(sdkEvent));
    }

    public final void handleTouch(MotionEvent motionEvent) {
        this.sensorSessionManager.onTouchEvent(motionEvent);
    }

    /** A repeat of the current result changes nothing. */
    @Override
    public final synchronized void onEventChanged(ResultCode result) {
        // A repeated accepted code does not restart the sensor session.
        if (result == this.currentResult) {
            return;
        }
        this.currentResult = result;
        // A code that is neither STOPPED nor accepted is still stored. A later return to the
        // earlier accepted code therefore starts the session again.
        if (result == ResultCode.STOPPED) {
            this.sensorSessionManager.stop();
        } else if (AdUtils.isAcceptedResult(result)) {
            this.sensorSessionManager.start(this.signals, result);
        }
    }
}
