package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.AdSuccessResponse;

import com.facebook.ads.redexgen.core.BaseTask;

public final class Lq extends BaseTask {
    public final AdLoader A00;
    public final AdSuccessResponse A01;

    public Lq(AdLoader loader, AdSuccessResponse adResult) {
        this.A00 = loader;
        this.A01 = adResult;
    }

    @Override
    public final void runTask() {
        // Hands the result to the loader's onSuccess when run.
        AdLoader.accessOnSuccess(this.A00, this.A01);
    }
}
