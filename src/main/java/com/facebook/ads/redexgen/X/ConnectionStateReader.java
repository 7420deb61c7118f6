package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Reads the connection state from ConnectivityManager.
public final class ConnectionStateReader {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ConnectionStateReader() {
    }

    // Without a connectivity service the device counts as connected, so the request decides.
    @SuppressWarnings("deprecation")
    public static ConnectionState getConnectionState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return ConnectionState.A06;
        }
        // Unlike a missing service, a null active network counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? ConnectionState.A06 : ConnectionState.A07;
    }
}
