package com.facebook.ads.redexgen.core;

import java.util.Collection;

/**
 * What an ad web view needs of its ad: where to send reports, the strings to detect in its page,
 * and the kind of ad.
 */
public interface AdInfo {
    String getReportUrl();

    Collection<String> getDetectionStrings();

    /**
     * AdWebViewResponse maps unknown type names to DEFAULT through AdType.fromString.
     */
    AdType getAdType();
}
