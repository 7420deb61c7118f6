package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Opens a link in whatever app handles it, usually the browser.
 */
public final class LinkOpener {
    /**
     * Static entry point. It forwards the context and URI to the given opener's private open.
     */
    public static void openUri(LinkOpener opener, Context context, Uri uri, @Nullable String extra) {
        opener.open(context, uri);
    }

    private void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A context that is not an Activity needs a new task to start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no installed app handles the URI, and nothing here
        // catches it.
        context.startActivity(intent);
    }
}
