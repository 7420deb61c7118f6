/*
 * Receives the HTTP result of the ad request that AdRequestTask started and routes it to its
 * AdLoader. A body goes to accessScheduleLoad and a failure goes to accessPostError. Both the
 * success path and the HttpPostException path first mark the response time on
 * PlacementResponseCache and clear the loader's pending task. For an HttpPostException, the
 * response body is parsed so that a server error response can supply its own error type and
 * message. The debug-log strings come from decode over the static byte table.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.DebugLogger;
import com.facebook.ads.redexgen.core.AdErrorResponse;
import com.facebook.ads.redexgen.core.AdResponse;

import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.Arrays;

import org.json.JSONException;

public final class AdRequestCallback extends HttpRequestCallback {
    public final AdLoader loader;
    /**
     * Passed both to accessScheduleLoad and to parseAdResponse, so parsing sees the same time as
     * scheduling.
     */
    public final long requestTime;

    public AdRequestCallback(AdLoader loader, long requestTime) {
        this.loader = loader;
        this.requestTime = requestTime;
    }

    @Override
    public final void onSuccess(HttpPostResponse adResponseBody) {
        DebugLogger.log(decode(0, 10, 15), decode(31, 27, 73),
                decode(58, 8, 79));
        // A null response returns silently: the response time is not marked, the pending task
        // stays set, and the loader hears nothing.
        if (adResponseBody == null) {
            return;
        }
        String serializedRequest = adResponseBody.getBodyText();
        PlacementResponseCache.markResponseTime(AdLoader.getRequest(this.loader));
        // Clears the object that AdRequestTask stored with setPendingTask before handing the body on.
        AdLoader.setPendingTask(this.loader, null);
        AdLoader.accessScheduleLoad(this.loader, serializedRequest, this.requestTime);
    }

    @Override
    public final void onFailure(Exception e) {
        DebugLogger.log(decode(74, 7, 94), decode(10, 21, 120),
                decode(66, 8, 110));
        // An exact class match: a subclass of HttpPostException takes the network-error path.
        if (HttpPostException.class.equals(e.getClass())) {
            reportErrorResponse((HttpPostException) e);
        } else {
            // Unlike the HttpPostException path, this branch neither marks the response time nor
            // clears the pending task.
            AdLoader.accessPostError(loader,
                    InternalAdError.create(AdErrorType.NETWORK_ERROR, e.getMessage()));
        }
    }

    // Reports the error carried in the body of a failed response; falls back to a network error
    private void reportErrorResponse(HttpPostException errorResponse) {
        // message starts as the raw body text and is replaced only by a non-null parsed error
        // message.
        String message = null;
        AdErrorType adErrorType = null;
        String errorMessage = null;
        AdLoader loader = null;
        PlacementResponseCache.markResponseTime(AdLoader.getRequest(this.loader));
        AdLoader.setPendingTask(this.loader, null);
        try {
            HttpPostResponse response = errorResponse.getResponse();
            if (response != null) {
                message = response.getBodyText();
                // A JSONException thrown while parsing is caught below and ends in the
                // network-error report.
                AdResponse adResponse = AdLoader.getParser(this.loader)
                        .parseAdResponse(
                                AdLoader.getContext(this.loader),
                                message,
                                this.requestTime,
                                AdLoader.getPlacementId(this.loader));

                // Only an error response (AdResponseStatus.A03) uses the parsed code. Any other type falls
                // through to a network error.
                if (adResponse.getStatus() == AdResponseStatus.A03) {
                    AdErrorResponse error = (AdErrorResponse) adResponse;
                    errorMessage = error.getErrorMessage();
                    adErrorType =
                            AdErrorType.adErrorTypeFromCode(
                                    error.getErrorCode(),
                                    AdErrorType.ERROR_MESSAGE);
                    loader = this.loader;
                    // For example, if the parsed error message is null, the raw body text stays as
                    // the reported message.
                    if (errorMessage != null) {
                        message = errorMessage;
                    }
                    AdLoader.accessPostError(loader, InternalAdError.create(adErrorType, message));
                    // Returning here keeps the network-error post below from sending a second
                    // error for the same failure.
                    return;
                }
            }
        } catch (JSONException e) {
            // Reported as a network error below
        }
        // Reached when the response is null, when the parsed status is not A03, or when parsing
        // threw; the exception's own message is used.
        AdLoader.accessPostError(this.loader,
                InternalAdError.create(AdErrorType.NETWORK_ERROR, errorResponse.getMessage()));
    }

    /**
     * Filled by the static block during class initialization, so the table is set before any
     * callback calls decode.
     */
    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-98, -99, 114, -98, -100, -97, -101, -108, -93, -108,
                -21, -3, 10, 14, -3, 10, -72, -3, 10, 10, 7, 10, -72, 7,
                -5, -5, 13, 10, 10, -3, -4, -68, -50, -37, -33, -50, -37,
                -119, -37, -50, -39, -43, -46, -50, -51, -119, -36, -34, -52,
                -52, -50, -36, -36, -49, -34, -43, -43, -30, -94, -44, -92,
                -93, -90, -95, -91, -93, -65, -13, -59, -14, -63, -14, -57,
                -63, -19, -20, -61, -16, -16, -19, -16};
    }

    // Decodes the string stored at encodedStrings[start, start + length)
    private static String decode(int start, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, start, start + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte drops by key + 32 and wraps within the byte range; for example, with key
            // 15 every byte is lowered by 47.
            bytes[i] = (byte) ((bytes[i] - key) - 32);
        }
        return new String(bytes);
    }

    static {
        initEncodedStrings();
    }

    /**
     * Has no initializer, so the array set by initEncodedStrings stays.
     */
    private static byte[] encodedStrings;
}
