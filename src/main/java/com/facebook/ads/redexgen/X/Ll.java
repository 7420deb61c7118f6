package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import com.facebook.ads.redexgen.core.BaseTask;

public final class Ll extends BaseTask {

    public final String A02;
    public final long A00;
    public final AdLoader A01;

    public Ll(AdLoader loader, String responseBody, long requestTime) {
        this.A01 = loader;
        this.A02 = responseBody;
        this.A00 = requestTime;
    }

    /**
     * Hands the response body and request time to the loader's fetchPlacement when run.
     */
    @Override
    public final void runTask() {
        AdLoader.accessFetchPlacement(A01, this.A02, this.A00);
    }
}
