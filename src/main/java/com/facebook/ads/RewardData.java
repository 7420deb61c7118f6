package com.facebook.ads;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * Reward details handed to a rewarded ad; carried with the cached ad bundle.
 */
public class RewardData implements Serializable {
    /**
     * Kept at 1 so cached bundles still read back while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;
    @Nullable
    private final String mUserID;

    /**
     * No user id; getUserID then returns null.
     */
    public RewardData() {
        this(null);
    }

    /**
     * The user's id goes with the ad's reward request.
     */
    public RewardData(@Nullable String userID) {
        this.mUserID = userID;
    }

    @Nullable
    public String getUserID() {
        return this.mUserID;
    }
}
