package com.facebook.ads.redexgen.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's LocalBroadcastManager, with only the members the SDK calls.
 * Broadcasts that stay inside the app's process: a receiver registered here gets, on the main
 * thread, each intent sent here that its filter matches.
 */
public final class LocalBroadcasts {
    private static LocalBroadcasts instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcasts(context.getApplicationContext());
        }
        return instance;
    }

    public final synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        this.receivers.add(new Object[]{receiver, filter});
    }

    public final synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = this.receivers.size() - 1; i >= 0; i--) {
            if (this.receivers.get(i)[0] == receiver) {
                this.receivers.remove(i);
            }
        }
    }

    /**
     * False when no receiver matches the intent.
     */
    public final synchronized boolean sendBroadcast(final Intent intent) {
        boolean matched = false;
        for (Object[] entry : this.receivers) {
            final BroadcastReceiver receiver = (BroadcastReceiver) entry[0];
            IntentFilter filter = (IntentFilter) entry[1];
            if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
                    intent.getCategories(), "LocalBroadcasts") >= 0) {
                matched = true;
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(LocalBroadcasts.this.context, intent);
                    }
                });
            }
        }
        return matched;
    }
}
