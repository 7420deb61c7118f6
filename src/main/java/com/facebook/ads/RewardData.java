package com.facebook.ads;

import java.io.Serializable;

/**
 * Reward details handed to a rewarded ad; carried with the cached ad bundle.
 */
public class RewardData implements Serializable {
    private static final long serialVersionUID = 1L;
}
