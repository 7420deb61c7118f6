/*
 * Builds the extra HTTP headers that SdkInitializer.setUp registers through
 * HttpClients.setHeaderSource. Each getHeaders call reads the advertising-id holder and the
 * request extras fresh, so a change in the limit-ad-tracking state shows up on the next request.
 * Both header names are decoded from the class's byte table each time they are used.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.UserAgentUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SdkRequestHeaders implements RequestHeaderSource, JU {
    /**
     * Filled once by the static initializer, and decode reads slices of it, so it must be set
     * before any header is built.
     */
    private static byte[] encodedStrings;
    private final Context context;

    public SdkRequestHeaders(Context context) {
        this.context = context;
    }

    @Override // com.facebook.ads.redexgen.X.RequestHeaderSource
    public final Map<String, String> getHeaders(boolean useSystemUserAgent) {
        // A new map on every call: the first entry is added only when AdvertisingIdHolder.getInstance().isLimitAdTrackingEnabled() is false, the
        // second always.
        HashMap<String, String> headers = new HashMap<>();
        if (!AdvertisingIdHolder.getInstance().isLimitAdTrackingEnabled()) {
            // The load call gets the application context rather than the stored one, so the stored
            // context can be any Context.
            headers.put(decode(0, 23, 61), RequestExtras.getInstance().load(this.context.getApplicationContext(), true).getAppFactsJson());
        }
        // useSystemUserAgent is passed unchanged to UserAgentUtils.buildUserAgent.
        headers.put(decode(23, 10, 95), UserAgentUtils.buildUserAgent(new DeviceInfoProvider(this.context), this.context, useSystemUserAgent));
        return headers;
    }

    // Decodes a slice of the byte table into a string
    private static String decode(int offset, int count, int key) {
        // Offset plus count must stay within the table, or copyOfRange pads the slice with zero
        // bytes past its end.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte is XORed with the per-call key and the fixed 39, so the table only ever
            // holds the encoded form.
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 39);
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{66, 55, 92, 88, 55, 74, 117, 117, 118, 55, 72, 117, 111, 110, 115, 116, 125, 55, 78, 117, 113, 127, 116, 13, 11, 29, 10, 85, 25, 31, 29, 22, 12};
    }

    static {
        initEncodedStrings();
    }
}
