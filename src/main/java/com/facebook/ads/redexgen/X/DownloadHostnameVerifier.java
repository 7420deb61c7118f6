package com.facebook.ads.redexgen.X;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the host names of FileDownloader's HTTPS downloads as the platform does.
 */
public final class DownloadHostnameVerifier implements HostnameVerifier {
    public DownloadHostnameVerifier(FileDownloader downloader) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Fetched on every call, so a default verifier set later is used.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
