/*
 * Wraps a context in a task that, when it runs, passes the context to AdSdkInitializer.initialize.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

public final class ContextTask extends BaseTask {

    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        AdSdkInitializer.initialize(this.context);
    }
}
