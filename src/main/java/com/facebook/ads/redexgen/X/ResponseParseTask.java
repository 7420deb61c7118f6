/*
 * Fixes a loader, a response body and its request time at construction so the parse can run later
 * as a task; each run repeats the same call on the loader and keeps no result.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import com.facebook.ads.redexgen.core.BaseTask;

public final class ResponseParseTask extends BaseTask {

    public final String responseBody;
    public final long requestTime;
    public final AdLoader loader;

    public ResponseParseTask(AdLoader loader, String responseBody, long requestTime) {
        this.loader = loader;
        this.responseBody = responseBody;
        this.requestTime = requestTime;
    }

    /**
     * Hands the response body and request time to the loader's fetchPlacement when run.
     */
    @Override
    public final void runTask() {
        AdLoader.accessFetchPlacement(loader, this.responseBody, this.requestTime);
    }
}
