package com.facebook.ads.redexgen.X;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host names of Hv's HTTPS downloads as the platform does.
 */
public final class Hu implements HostnameVerifier {
    private final Hv A00;

    public Hu(Hv downloader) {
        this.A00 = downloader;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
