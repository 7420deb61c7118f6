package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Builds the action for a clicked link, or null when the link has no scheme to open.
 */
public final class ActionFactory {
    private ActionFactory() {
    }

    @Nullable
    public static ActionHandler create(Context context, ReportSender logger, String clickUrl, Uri uri, Map<String, String> data) {
        // A scheme-less URI, such as the relative "path/x", gives null, and callers must check for
        // that.
        if (uri.getScheme() == null) {
            return null;
        }
        return new ActionHandler(context, logger, clickUrl, uri, data);
    }
}
