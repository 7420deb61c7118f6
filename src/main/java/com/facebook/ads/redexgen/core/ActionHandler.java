package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * A click on an ad link: the click is reported to the ad's click URL, then the link is opened.
 */
public final class ActionHandler {
    private final Context context;
    private final ReportSender logger;
    private final String clickUrl;
    private final Uri uri;
    private final Map<String, String> data;

    public ActionHandler(Context context, ReportSender logger, String clickUrl, Uri uri, Map<String, String> data) {
        this.context = context;
        this.logger = logger;
        this.clickUrl = clickUrl;
        this.uri = uri;
        this.data = data;
    }

    public final void open() {
        // A null or empty click URL skips the report, but the link still opens.
        if (!TextUtils.isEmpty(this.clickUrl)) {
            this.logger.sendReport(this.clickUrl, this.data);
        }
        // Opening always follows the report call, whether or not a report was made.
        LinkOpener.openUri(new LinkOpener(), this.context, this.uri, null);
    }
}
