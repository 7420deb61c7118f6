/*
 * A process-wide singleton that decides, per start call, which signals to gather and routes their
 * results into one SensorSignalDispatcher. start walks the config map. Id 10800 creates a
 * PassiveScanner and turns on touch forwarding, ids 10810 to 10820 queue sensor types for a new
 * SensorReadingListener, and any other enabled id is collected once right away. onTouchEvent hands
 * each MotionEvent to a handler on the background looper, which passes it to the current scanner.
 * stop ends the sensor listener and clears the per-session state.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public final class SensorSessionManager {
    @Nullable
    private static SensorSessionManager instance;
    private final AdConfig config;
    private final Context context;
    private final EventLogger eventLogger;
    private SensorReadingListener sensorListener;
    private PassiveScanner scanner;
    private TouchEventHandler touchHandler;
    /**
     * This flag is static and read by onTouchEvent without taking the lock, and the AtomicBoolean
     * makes a change by start or stop visible to other threads.
     */
    private final static AtomicBoolean touchForwardingEnabled = new AtomicBoolean();
    private List<SensorType> signalList;

    private SensorSessionManager(AdConfig config, Context context) {
        this.config = config;
        // Touch messages are handled on the shared background thread's looper, not on the thread
        // that calls onTouchEvent.
        this.touchHandler = new TouchEventHandler(this, BackgroundThreadHolder.getInstance().getThread().getLooper());
        this.context = context;
        this.eventLogger = config.getEventLogger();
    }

    /**
     * Only the first call's context and config are used. Later calls return the same instance and
     * ignore their arguments.
     */
    public static synchronized SensorSessionManager getInstance(Context context, AdConfig config) {
        SensorSessionManager sensorSessionManager;
        synchronized (SensorSessionManager.class) {
            if (instance == null) {
                instance = new SensorSessionManager(config, context);
            }
            sensorSessionManager = instance;
        }
        return sensorSessionManager;
    }

    public static PassiveScanner getScanner(SensorSessionManager sensorSessionManager) {
        return sensorSessionManager.scanner;
    }

    private synchronized void reset() {
        touchForwardingEnabled.set(false);
        // A fresh list is created here, not the old one cleared, so a list handed to an earlier
        // listener is not changed by later adds.
        this.signalList = new ArrayList();
    }

    public final synchronized void stop() {
        if (this.sensorListener != null) {
            // The listener must be stopped before reset, because reset replaces signalList and the
            // call would then receive an empty list.
            this.sensorListener.stop(this.signalList);
        }
        reset();
    }

    @SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
    public final synchronized void start(Map<Integer, SignalConfig> configMap, ResultCode result) {
        // A start without a stop also turns off touch forwarding until a 10800 entry turns it on
        // again. The scanner from an earlier start stays in place until a new one replaces it.
        reset();
        // One dispatcher is shared by the scanner, the sensor listener and the immediate
        // collections of this start. Its map lets onSignal find each sensor type's config.
        SensorSignalDispatcher dispatcher = new SensorSignalDispatcher(this.config, configMap);
        Iterator it = configMap.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<Integer, SignalConfig> entry = (Map.Entry) it.next();
                SignalConfig signalConfig = entry.getValue();
                // Skips entries whose config is null or does not match the result.
                if (signalConfig == null || !signalConfig.isEnabled(result)) {
                    continue;
                }
                // For example, an enabled entry with key 10814 queues ORIENTATION for the sensor
                // listener, while an enabled key outside these cases goes to collectSignal.
                switch (entry.getKey().intValue()) {
                    case 10800:
                        this.scanner = new PassiveScanner(this.context, dispatcher, this.eventLogger);
                        // Forwarding is turned on only after the scanner is assigned, so a
                        // forwarded event finds a scanner when the handler runs.
                        touchForwardingEnabled.set(true);
                        break;
                    case 10810:
                        this.signalList.add(SensorType.SENSOR_10810);
                        break;
                    case 10811:
                        this.signalList.add(SensorType.SENSOR_10811);
                        break;
                    case 10812:
                        this.signalList.add(SensorType.SENSOR_10812);
                        break;
                    case 10813:
                        this.signalList.add(SensorType.SENSOR_10813);
                        break;
                    case 10814:
                        this.signalList.add(SensorType.ORIENTATION);
                        break;
                    case 10815:
                        this.signalList.add(SensorType.PROXIMITY);
                        break;
                    case 10816:
                        this.signalList.add(SensorType.STEP_DETECTOR);
                        break;
                    case 10817:
                        this.signalList.add(SensorType.LIGHT);
                        break;
                    case 10818:
                        this.signalList.add(SensorType.SENSOR_10818);
                        break;
                    case 10819:
                        this.signalList.add(SensorType.SENSOR_10819);
                        break;
                    case 10820:
                        this.signalList.add(SensorType.SENSOR_10820);
                        break;
                    default:
                        // Other ids are typed signals, collected once per start.
                        dispatcher.collectSignal(signalConfig, result);
                        break;
                }
            } else {
                // Replaces any earlier listener. Only stop() calls sensorListener.stop, which passes
                // the list from the latest start.
                this.sensorListener = new SensorReadingListener(this.context, dispatcher, this.eventLogger);
                this.sensorListener.start(this.signalList);
                return;
            }
        }
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returns true when the event was queued for the scanner, and false when touch forwarding
        // is off.
        if (touchForwardingEnabled.get()) {
            Message msg = new Message();
            // The enum ordinal is sent as the message code, and TouchEventHandler maps it back
            // through TouchEventType.values().
            msg.what = TouchEventType.MOTION_EVENT.ordinal();
            // The same MotionEvent object is read later on the background thread.
            msg.obj = motionEvent;
            this.touchHandler.sendMessage(msg);
            return true;
        }
        return false;
    }
}
