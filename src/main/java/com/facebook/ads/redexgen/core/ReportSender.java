package com.facebook.ads.redexgen.core;

import java.util.Map;

/**
 * Sends a report with its data to a URL given by the ad.
 */
public interface ReportSender {
    /**
     * url comes from the ad, not built here; data holds the report's parameters.
     */
    void sendReport(String url, Map<String, String> data);
}
