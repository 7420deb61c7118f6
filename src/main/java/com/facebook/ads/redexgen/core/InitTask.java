/*
 * Executor task that runs AdsRuntime.init with its context and appId; appId becomes the
 * serviceDescription and may be null when it comes from initAsync.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

public final class InitTask extends BaseTask {
    public final Context context;
    public final String appId;

    public InitTask(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        AdsRuntime.init(this.context, this.appId);
    }
}
