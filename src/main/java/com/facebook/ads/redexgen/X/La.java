package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.protocol.AdErrorType;

import org.json.JSONException;
import org.json.JSONObject;

// The bid of a request, if it has one (loadsFromPayload): a load with a bid parses the bid's
// payload (getPayload) as the ad response and sends nothing.
public final class La {
    @Nullable
    private final String A01;

    public La(Context context) {
        this(context, null);
    }

    public La(Context context, @Nullable String bid) {
        this.A01 = bid;
    }

    // Id of the bid sent with a request; a request without a bid has none.
    @Nullable
    public final String A04() {
        return null;
    }

    // Bidder data sent with a request; none without a bid.
    @Nullable
    public final String A05() {
        return null;
    }

    public final String A06() {
        return this.A01;
    }

    // A bid that is not a JSON object cannot be loaded.
    public final void A07(String advertisingId) throws LQ {
        try {
            new JSONObject(this.A01);
        } catch (JSONException | NullPointerException e) {
            throw new LQ(AdErrorType.BID_PAYLOAD_ERROR, e.getMessage());
        }
    }

    public final boolean A08() {
        return this.A01 != null;
    }

    public final boolean A09() {
        return this.A01 != null;
    }
}
