/*
 * Each MotionEvent becomes a JSON object that goes into a BoundedDeque with capacity 20;
 * getMetadata wraps the deque's list in a JSONArray under the touches key.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest touches for the next signal upload, each as its action, position, pressure,
 * size and time.
 */
public final class MetadataProvider {
    private static final int CAPACITY = 20;
    private final BoundedDeque<JSONObject> touches = new BoundedDeque<>(CAPACITY);

    public final void processTouchEvent(MotionEvent motionEvent) {
        JSONObject touch = new JSONObject();
        try {
            touch.put("action", motionEvent.getActionMasked());
            touch.put("x", motionEvent.getX());
            touch.put("y", motionEvent.getY());
            touch.put("pressure", motionEvent.getPressure());
            touch.put("size", motionEvent.getSize());
            touch.put("time", motionEvent.getEventTime());
        } catch (JSONException e) {
            ErrorLogger.logError(e);
            return;
        }
        this.touches.add(touch);
    }

    public final JSONObject getMetadata() {
        JSONObject metadata = new JSONObject();
        try {
            // Nothing here empties the deque; if the array cannot be added, the metadata comes
            // back without a touches key.
            metadata.put("touches", new JSONArray(this.touches.toList()));
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        return metadata;
    }
}
