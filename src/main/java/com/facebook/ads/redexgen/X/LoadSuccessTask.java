/*
 * Holds an AdLoader and its AdSuccessResponse until the BaseTask is run, then passes the response
 * to the loader through AdLoader.accessOnSuccess. Both fields are fixed at construction.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;
import com.facebook.ads.redexgen.core.AdSuccessResponse;

import com.facebook.ads.redexgen.core.BaseTask;

public final class LoadSuccessTask extends BaseTask {
    public final AdLoader loader;
    public final AdSuccessResponse response;

    public LoadSuccessTask(AdLoader loader, AdSuccessResponse adResult) {
        this.loader = loader;
        this.response = adResult;
    }

    @Override
    public final void runTask() {
        // Hands the result to the loader's onSuccess when run.
        AdLoader.accessOnSuccess(this.loader, this.response);
    }
}
