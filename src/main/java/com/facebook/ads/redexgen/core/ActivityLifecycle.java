/*
 * State is static: the listener list and the followed application. attach registers one new
 * instance as that application's lifecycle callbacks, and the instance forwards only
 * onActivityCreated. The list is read at each event, so listeners added after attach are heard
 * from too.
 */
package com.facebook.ads.redexgen.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

/**
 * Tells each registered ActivityCreatedListener of every activity the application creates. It
 * follows the application once attach has been handed it.
 */
public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * CopyOnWriteArrayList lets registerCallback run on any thread while an event iterates over a
     * snapshot.
     */
    private static final List<ActivityCreatedListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private static Application application;

    private ActivityLifecycle() {
    }

    /** Only an Application context is followed, and each application only once. */
    public static synchronized void attach(Context context) {
        // Attaching a different Application replaces the field and registers another instance; the
        // instance registered earlier stays registered.
        if (context instanceof Application && context != application) {
            application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
        }
    }

    /**
     * Nothing removes a listener, and adding the same one twice makes it hear each event twice.
     */
    public static void registerCallback(ActivityCreatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Listeners are called in registration order with the same activity and bundle.
        for (ActivityCreatedListener listener : listeners) {
            listener.onActivityCreated(activity, bundle);
        }
    }

    /**
     * This callback and the ones below are required by the interface and do nothing.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
