package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import com.facebook.ads.redexgen.core.BaseTask;

public final class Lr extends BaseTask {
    public final AdLoader A01;

    public final LP A00;

    public Lr(AdLoader loader, LP adError) {
        this.A01 = loader;
        this.A00 = adError;
    }


    @Override
    public final void runTask() {
        // Hands the error to the loader's onLoadError when run.
        AdLoader.accessOnLoadError(this.A01, this.A00);
    }
}
