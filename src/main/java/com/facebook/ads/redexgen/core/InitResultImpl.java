/*
 * Immutable value object that carries an initialization success flag and a message, both returned
 * unchanged through the InitResult getters.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.AudienceNetworkAds;

public final class InitResultImpl implements AudienceNetworkAds.InitResult {
    private final boolean success;
    private final String message;
    public InitResultImpl(boolean success, String message){
        this.success = success;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean isSuccess() {
        return this.success;
    }
}
