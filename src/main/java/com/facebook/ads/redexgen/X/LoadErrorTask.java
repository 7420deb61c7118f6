/*
 * Carries an AdLoader and the InternalAdError it failed with until the task runs, then delivers
 * the error through AdLoader.accessOnLoadError.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdLoader;

import com.facebook.ads.redexgen.core.BaseTask;

public final class LoadErrorTask extends BaseTask {
    /**
     * Both fields are set once in the constructor and read when runTask fires.
     */
    public final AdLoader loader;

    public final InternalAdError error;

    public LoadErrorTask(AdLoader loader, InternalAdError adError) {
        this.loader = loader;
        this.error = adError;
    }


    @Override
    public final void runTask() {
        // Hands the error to the loader's onLoadError when run.
        AdLoader.accessOnLoadError(this.loader, this.error);
    }
}
