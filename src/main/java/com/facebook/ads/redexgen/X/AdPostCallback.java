package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.DebugLogger;
import com.facebook.ads.redexgen.core.AdErrorResponse;
import com.facebook.ads.redexgen.core.AdResponse;

import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Passes an HTTP post's body, or its error, on to the AdLoader it was made for.
 */
public final class AdPostCallback implements HttpPostCallback {
    public final AdLoader loader;
    /**
     * Time the request went out; passed to parsing and scheduling along with the body.
     */
    public final long requestTime;

    public AdPostCallback(AdLoader loader, long requestTime) {
        this.loader = loader;
        this.requestTime = requestTime;
    }

    @Override
    public final void onSuccess(ServerResponse adResponseBody) {
        // Logged on every success, including a null body.
        DebugLogger.log(decode(0, 10, 123), decode(18, 27, 76),
                decode(10, 8, 71));
        // A null body is dropped without reporting anything to the loader.
        if (adResponseBody == null) {
            return;
        }
        // This body text is what AdLoader schedules; nothing is parsed here.
        String serializedRequest = adResponseBody.getBody();
        // PlacementResponseCache.markResponseTime runs before the body is handed on, on both the success and error paths.
        PlacementResponseCache.markResponseTime(AdLoader.getRequest(this.loader));
        AdLoader.accessScheduleLoad(this.loader, serializedRequest, this.requestTime);
    }

    @Override
    public final void onFailure(Exception e) {
        // Logged before the failure is classified, for every exception type.
        DebugLogger.log(decode(74, 7, 72), decode(53, 21, 50),
                decode(45, 8, 48));
        // An exact class match: a subclass of ServerResponseException takes the network-error path.
        if (ServerResponseException.class.equals(e.getClass())) {
            reportErrorResponse((ServerResponseException) e);
        } else {
            AdLoader.accessPostError(loader,
                    InternalAdError.create(AdErrorType.NETWORK_ERROR, e.getMessage()));
        }
    }

    // Reports the error carried in the body of a failed response; falls back to a network error
    private final void reportErrorResponse(ServerResponseException responseException) {
        // These stay null unless the body parses to an error response.
        String message = null;
        AdErrorType adErrorType = null;
        String errorMessage = null;
        AdLoader loader = null;
        // Marked before parsing, so the time is recorded even when parsing fails.
        PlacementResponseCache.markResponseTime(AdLoader.getRequest(this.loader));
        try {
            // A failure with no body skips parsing and becomes a network error.
            ServerResponse errorBody = responseException.getResponse();
            if (errorBody != null) {
                message = errorBody.getBody();
                // Only a JSONException is turned into the network error below; any other exception
                // from the parser propagates to the caller.
                AdResponse adResponse = AdLoader.getParser(this.loader)
                        .parseAdResponse(
                                AdLoader.getContext(this.loader),
                                message,
                                this.requestTime,
                                AdLoader.getPlacementId(this.loader));

                // Only an error response (AdResponseStatus.A03) uses the parsed code. Any other parsed type
                // falls through to a network error.
                if (adResponse.getStatus() == AdResponseStatus.A03) {
                    AdErrorResponse error = (AdErrorResponse) adResponse;
                    errorMessage = error.getErrorMessage();
                    // Codes with no match map to ERROR_MESSAGE.
                    adErrorType =
                            AdErrorType.adErrorTypeFromCode(
                                    error.getErrorCode(),
                                    AdErrorType.ERROR_MESSAGE);
                    loader = this.loader;
                    // The parsed message is preferred; otherwise the whole body text is reported.
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                    AdLoader.accessPostError(loader, InternalAdError.create(adErrorType, message));
                    // Returns so the network-error post below is not sent as well.
                    return;
                }
            }
        } catch (JSONException e) {
            // Reported as a network error below
        }
        // Uses the exception's own message, not the response body.
        AdLoader.accessPostError(this.loader,
                InternalAdError.create(AdErrorType.NETWORK_ERROR, responseException.getMessage()));
    }

    private static void initEncodedStrings() {
        // Read only through decode, by offset and length; reordering bytes changes every logged
        // string.
        encodedStrings = new byte[]{117, 116, 89, 117, 119, 106, 118, 127, 110, 127,
                17, 21, 23, 19, 19, 30, 17, 64, 126, 72, 95, 91, 72, 95, 13, 95,
                72, 93, 65, 68, 72, 73, 13, 94, 88, 78, 78, 72, 94, 94, 75, 88,
                65, 65, 84, 98, 96, 105, 99, 98, 96, 103, 50, 0, 54, 33, 37, 54,
                33, 115, 54, 33, 33, 60, 33, 115, 60, 48, 48, 38, 33, 33, 54, 55,
                70, 71, 108, 91, 91, 70, 91};
    }

    static {
        // Runs at class load, before any callback can call decode.
        initEncodedStrings();
    }

    // Decodes the string stored at encodedStrings[start, start + length)
    private static String decode(int start, int length, int key) {
        // Each byte is XORed with key and 0x61.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, start, start + length);
        for (int i = 0; i < bytes.length; i++) {
            // The mask is key ^ 0x61; for example key 123 gives 0x7B ^ 0x61 = 0x1A.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x61);
        }
        return new String(bytes);
    }

    /**
     * Has no initializer, so the array set by initEncodedStrings in the static block stays.
     */
    private static byte[] encodedStrings;
}
