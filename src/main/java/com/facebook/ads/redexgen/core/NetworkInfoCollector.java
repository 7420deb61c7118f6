/*
 * Asks the connectivity service, reached through the factory's context, for the active network and
 * stores that network's type name under the network_type key on the same factory.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stores the type of the active network; null when there is none.
 */
public final class NetworkInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public NetworkInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        // The cast assumes CONNECTIVITY_SERVICE yields a ConnectivityManager, and a null result
        // from getActiveNetworkInfo is handled on the next line.
        NetworkInfo networkInfo = ((ConnectivityManager) CollectorFactory.getContext(this.factory).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        this.factory.putValue("network_type", networkInfo == null ? null : networkInfo.getTypeName());
    }
}
