package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.protocol.AdErrorType;

import org.json.JSONException;
import org.json.JSONObject;

// The bid of a request, if it has one (loadsFromPayload): a load with a bid parses the bid's
// payload (getPayload) as the ad response and sends nothing.
public final class AdBid {
    @Nullable
    private final String payload;

    public AdBid(Context context) {
        this(context, null);
    }

    public AdBid(Context context, @Nullable String bid) {
        // The context is not kept; only the bid text is stored.
        this.payload = bid;
    }

    // Id of the bid sent with a request; a request without a bid has none.
    @Nullable
    public final String getBidId() {
        return null;
    }

    // Bidder data sent with a request; none without a bid.
    @Nullable
    public final String getBidderData() {
        return null;
    }

    public final String getPayload() {
        return this.payload;
    }

    // A bid that is not a JSON object cannot be loaded.
    public final void checkPayload(String advertisingId) throws AdErrorException {
        try {
            // Only checks that the payload parses as a JSON object; advertisingId is not read.
            new JSONObject(this.payload);
        } catch (JSONException | NullPointerException e) {
            // Both parse errors and NullPointerException become BID_PAYLOAD_ERROR with the cause's
            // message.
            throw new AdErrorException(AdErrorType.BID_PAYLOAD_ERROR, e.getMessage());
        }
    }

    public final boolean hasBid() {
        // hasBid and loadsFromPayload agree: both are true exactly when a bid was given.
        return this.payload != null;
    }

    public final boolean loadsFromPayload() {
        return this.payload != null;
    }
}
